/*
 * Small helpers the adapters call: safe list reads, colours from the application's resources, a
 * styled text prefix, and the settings row's status colour and copy.
 */
package gbsdk.optional.devtools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR

object ListUtils {
    fun <T> getOrNull(list: List<T>?, index: Int): T? = list?.getOrNull(index)
}

class ResourceHelper {
    @Suppress("DEPRECATION")
    fun getColor(resId: Int): Int = ApplicationLifecycleHub.instance.context?.resources?.getColor(resId) ?: 0

    companion object {
        val instance = ResourceHelper()
    }
}

object SpanUtils {
    // Sets the first length characters of text in bold.
    fun stylePrefix(text: String, length: Int): CharSequence {
        val span = SpannableString(text)
        span.setSpan(StyleSpan(Typeface.BOLD), 0, minOf(length, text.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}

class SettingsHelper {
    fun statusColor(status: String): Int =
        DynamicR.getResId(if (status == SettingsEntity.STATUS_NORMAL) "osdk_color_devtools_base_success" else "osdk_color_devtools_base_fail", "color")

    // Puts the entry's title, status and items on the clipboard, one per line.
    fun copy(entity: SettingsEntity) {
        val text = (listOf(entity.title(), entity.status()) + entity.items()).joinToString("\n")
        val clipboard = ApplicationLifecycleHub.instance.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.setPrimaryClip(ClipData.newPlainText(entity.title(), text))
    }

    companion object {
        val instance = SettingsHelper()
    }
}
