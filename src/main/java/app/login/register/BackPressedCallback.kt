package app.login.register

import f.a.a.d.login2.BackPressHandler

class BackPressedCallback(
        /** 設定是否要攔截返回鍵的行為(回傳 true 代表要處理返回鍵事件, 否則無法執行後續處理) */
        var enabled: Boolean,
        /** 設定若無法攔截按下返回鍵行為時的動作(ex: 呼叫 activity 的 finish()) */
        private val backPressedAction: (() -> Unit)?
) : BackPressHandler {

    /**
     * Reports enabled as it is at call time; since it is a var, interception can be switched on or
     * off later.
     */
    override fun consumeBackPress(): Boolean {
        return enabled
    }

    /**
     * Does nothing when backPressedAction is null.
     */
    override fun onBackPressed() {
        backPressedAction?.invoke()
    }
}
