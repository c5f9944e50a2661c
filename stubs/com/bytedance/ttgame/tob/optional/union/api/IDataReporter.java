// Stand-in for the host SDK union module's data reporter.
package com.bytedance.ttgame.tob.optional.union.api;

public interface IDataReporter {
}
