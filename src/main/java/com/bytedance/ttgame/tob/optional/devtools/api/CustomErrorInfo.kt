/*
 * Holds one custom error report (code, message, suggestion, throwable and two tip flags) that can
 * only be filled in through Builder. Each Builder setter writes straight into one private instance
 * and returns the Builder for chaining, and build hands back that same instance.
 */
package com.bytedance.ttgame.tob.optional.devtools.api

class CustomErrorInfo private constructor(){
    //发生时间，创建Builder时自动记录
    var happenTime:Long = 0
        private set

    //错误码
    var errorCode:Int = DEFAULT_ERROR_CODE
    private set

    //错误信息
    var errorMsg:String = ""
        private set

    //处理建议
    var solution:String = ""
        private set

    //错误堆栈明细
    var throwable:Throwable? = null
        private set

    //是否提供参考建议
    @get:JvmName("isReference")
    var reference:Boolean = true
        private set

    //是否接收错误信息
    @get:JvmName("isReception")
    var reception:Boolean = true
        private set

    class Builder{
        /**
         * Created once per Builder, so every call to build on the same Builder returns the same
         * object.
         */
        private val customError = CustomErrorInfo()
        init {
            // The timestamp is taken when the Builder is constructed, not when build is called.
            customError.happenTime = System.currentTimeMillis()
        }

        //设置错误码和错误信息
        fun errorInfo(errorCode:Int, errorMsg:String):Builder{
            customError.errorCode = errorCode
            customError.errorMsg = errorMsg
            return this
        }

        //设置建议
        fun solution(solution:String):Builder{
            customError.solution = solution
            return this
        }

        //设置错误堆栈明细
        fun throwable(throwable: Throwable?): Builder{
            customError.throwable = throwable
            return this
        }

        //设置是否提供参考建议和是否接收错误信息
        fun withTips(reference:Boolean, reception:Boolean):Builder{
            customError.reference = reference
            customError.reception = reception
            return this
        }

        fun build():CustomErrorInfo{
            return customError
        }
    }

    companion object{
        const val DEFAULT_ERROR_CODE: Int = -1
    }
}
