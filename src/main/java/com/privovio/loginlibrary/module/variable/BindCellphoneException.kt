package com.privovio.loginlibrary.module.variable

import app.login.model.LoginDialogType

/**
 * 綁定手機失敗, 帶有要顯示的對話框類型
 */
class BindCellphoneException(val dialogType: LoginDialogType) : Exception(dialogType.name)
