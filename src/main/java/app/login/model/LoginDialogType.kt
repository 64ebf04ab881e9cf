/*
 * Turns each login, registration, verification and password-recovery outcome into an AlertDialog,
 * a string resource ID for event tracking, and a LoginError value. Every constant overrides
 * setDialog and eventName. setDialog fills in the caller's AlertDialog.Builder with its own title
 * or message and buttons, then returns a Dialog that is created but not shown. eventName returns
 * either a string resource ID or 0. getErrorCode converts a constant to LoginError by matching
 * constant names, so both enums must keep their names in step. The companion object gives some
 * constants a second name, and the numeric code is only stored; nothing here looks up a constant
 * by it.
 */
package app.login.model

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.annotation.StringRes
import com.privovio.loginlibrary.R

/**
 * 顯示Dialog的類型及文字回傳
 *
 */
enum class LoginDialogType constructor(val code: Int) {


    /**
     * Shows a title and one confirm button. The negative listener is accepted but never attached,
     * and the same holds for every one-button type that follows. eventName is 0, so this outcome
     * has no string ID for tracking.
     */
    LOGIN_FAILED(1) {

        // The builder is changed in place, because each setter returns the same builder. Anything
        // set on it before this call, such as a message, a second button or cancelable false,
        // stays in the created dialog unless a setter here overwrites it.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            // create() builds the Dialog but does not show it, so the caller must call show().
            // Passing a null listener to setPositiveButton still adds a button, and tapping it
            // just dismisses the dialog.
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_login_unexception_error_message)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        // 0 is Android's null resource ID and names no string. Passing it to getString throws
        // Resources.NotFoundException, so callers need to test for 0 before resolving.
        override val eventName: Int
            get() = 0
    },

    /**
     * Same shape as LOGIN_FAILED; only the title resource is different. eventName is 0.
     */
    LOGIN_CANCEL(2) {

        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_login_cancel_title)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**
     * eventName returns the same resource ID as the title, so the tracked name and the text the
     * user sees come from one string.
     */
    WRONG_ACCOUNT_OR_PASSWORD(3) {

        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_wrong_account_password_input)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_wrong_account_password_input
    },

    /**
     * Uses setMessage rather than setTitle. The text appears in the dialog body, and there is no
     * title unless the builder already had one.
     */
    REGISTRATION_UNFINISHED(4) {

        /**註冊前的資料尚未填寫完整*/
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setMessage(R.string.loginlibrary_registration_has_not_finish)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        // Matches the message resource, not a title, because this type sets no title.
        override val eventName: Int
            get() = R.string.loginlibrary_registration_has_not_finish
    },

    // 代表該帳號沒有 mobileForgot
    MEMBER_IS_NOT_EXISTED_MOBILE_FORGOT(5) {

        // A confirm dialog with only a title. eventName reuses the title's resource ID.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_member_not_existed_mobile_forgot)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_member_not_existed_mobile_forgot
    },


    /**
     * A confirm dialog with only a title. eventName is 0, so this case has no tracking string even
     * though it shows text.
     */
    ALREADY_APPLIED(6) {

        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_already_applied_title)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    // Server 未啟動或者無法正常連接網路
    NETWORK_ERROR(7) {

        // The title comes from the unknown-host string, and eventName returns that same ID.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_unknown_host_error)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_unknown_host_error
    },

    /**
     * SERVICE_NOT_INIT (19) and ARGUMENTS_WRONG (20) use the same title resource. Here eventName
     * is 0, while those two return the ID. The three dialogs look identical to the user but are
     * tracked differently.
     */
    SERVER_ERROR(8) {

        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_server_error)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**
     * One of the two-button types: confirm calls the positive listener and cancel calls the
     * negative one. Passing null for either listener still shows that button.
     */
    APPLICATION_CLOSE(9) {

        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            // The negative button stays on the builder after create(). If the same builder is
            // later passed to a one-button type, that dialog also shows this cancel button,
            // because no setDialog body clears it.
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_application_close_title)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .setNegativeButton(R.string.loginlibrary_dialog_cancel, negativeButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    // 客戶端發現Server回傳的資料錯誤
    WRONG_FORMAT(10) {

        // A confirm dialog with only a title. eventName is 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_wrong_format_title)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**
     * Sets both a title and a message. The title resource is shared with
     * GET_FORGOTPASSWORD_EMAIL_LINK (36), and only the message resource differs.
     */
    GET_FORGOTPASSWORD_CELLPHONE_LINK(11) {

        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_get_forgotPassword_link_title)
                .setMessage(R.string.loginlibrary_get_forgotPassword_link_cellphone_msg)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    // 其他尚未定義的錯誤
    DEFAULT_ERROR(12) {

        // A confirm dialog with only a title. eventName is 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_default_error)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**此手機號碼已經註冊會員*/
    ALREADY_REGISTRY_MOBILE(13) {

        // eventName equals the title ID. CELLPHONE_IS_ALREADY_REGISTRY (24) has a similar meaning
        // but uses its own title and returns 0 for eventName.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_already_registry_mobile)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_already_registry_mobile
    },

    /**
     * A confirm dialog with only a title. eventName is 0.
     */
    GET_VERIFYCODE_FAILED(14) {

        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_registry_get_verifyCode_failed_text)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**
     * A confirm dialog with only a title. eventName is 0.
     */
    SEND_LETTER_FAILED(15) {

        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_send_letter_failed_text)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm,positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**顯示註冊成功信箱訊息*/
    REGISTRY_EMAIL_SUCCESS(16) {

        // A success notice with a title and a message. getErrorCode maps this constant to
        // LoginError.NON_ERROR rather than looking up a same-named error.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_registry_email_success_title)
                .setMessage(R.string.loginlibrary_registry_email_success_text)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**
     * A confirm dialog with only a title. eventName is 0.
     */
    IS_IN_BLACKLIST(17) {

        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_is_in_blackList_text)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**檢查驗證碼或更新註冊狀態超時*/
    OPERATION_OVERTIME(18) {

        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            // setCancelable(false) means the back key and taps outside the dialog do not dismiss
            // it, so the user has to pick one of the two buttons. The flag also stays on the
            // builder, so a reused builder keeps later dialogs non-cancelable too. The companion's
            // EVENT_WRONG_VERIFY_FIVE_TIMES refers to this constant.
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_operation_is_overTime_text)
                .setMessage(R.string.loginlibrary_operation_is_overtime_message)
                .setPositiveButton(R.string.loginlibrary_reSend_verifyCode_dialog_confirm, positiveButtonClickListener)
                .setNegativeButton(R.string.loginlibrary_back_to_registryPage_text, negativeButtonClickListener)
                .setCancelable(false)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**Service has not been initialized*/
    SERVICE_NOT_INIT(19) {

        // Same title as SERVER_ERROR (8), but eventName returns the title ID instead of 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_server_error)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_server_error
    },

    /**The arguments passed in the method is incorrect.*/
    ARGUMENTS_WRONG(20) {

        // Same title and eventName as SERVICE_NOT_INIT (19), so the user cannot tell the two
        // apart.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_server_error)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_server_error
    },

    /**
     * A confirm dialog with only a title. eventName is 0.
     */
    VERIFY_CODE_WRONG(21) {

        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_verify_code_wrong)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**無法取得註冊資訊*/
    CANNOT_GET_REGISTER_INFO(22) {

        // A confirm dialog with only a title. eventName is 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_cannot_get_register_info)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**確認註冊資訊失敗*/
    CHECK_REGISTER_FAILED(23) {

        // A confirm dialog with only a title. eventName is 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_check_register_failed)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**此手機號碼已註冊*/
    CELLPHONE_IS_ALREADY_REGISTRY(24) {

        // A confirm dialog with only a title, using a different resource from
        // ALREADY_REGISTRY_MOBILE (13). eventName is 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_cellphone_is_already_registry)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    REGISTER_FAILED(25) {

        // A confirm dialog with only a title. eventName is 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_register_failed)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    UPDATE_REGISTER_STATUS_FAILED(26) {

        // A confirm dialog with only a title. eventName is 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_update_register_status_failed)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**
     * Six constants share this title and eventName ID: codes 27, 29, 30, 31, 47 and 48. They show
     * identical dialogs and differ only in name, code and the LoginError they map to.
     */
    GET_AUTH_FAILED(27) {

        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_get_member_data_failed)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_get_member_data_failed
    },

    DEFAULT_EXCEPTION(28) {

        // A confirm dialog with only a title. eventName is 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_default_exception_text)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    GET_MEMBERPROFILE_FAILED(29) {

        // Same title and eventName as GET_AUTH_FAILED (27).
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_get_member_data_failed)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_get_member_data_failed
    },

    INCORRECT_IDENTITY_RECOGNITION(30) {

        // Same title and eventName as GET_AUTH_FAILED (27).
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_get_member_data_failed)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_get_member_data_failed
    },

    GET_LOGIN_ACCOUNT_FAILED(31) {

        // Same title and eventName as GET_AUTH_FAILED (27).
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_get_member_data_failed)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_get_member_data_failed
    },

    /**此手機號碼已註冊但尚未完成驗證*/
    CELLPHONE_HAS_REGISTER_NOT_VERIFY(32) {

        // A confirm dialog with only a title. eventName reuses the title ID.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_cellphone_has_register_not_verify_text)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_cellphone_has_register_not_verify_text
    },

    APPID_IS_NOT_PRESENCE(33) {

        // Shares its title and eventName ID with GET_FOLLOWUP_CHANNEL_ERROR (34).
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_server_error_mobile_login)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_server_error_mobile_login
    },

    GET_FOLLOWUP_CHANNEL_ERROR(34) {

        // Same text and tracking ID as APPID_IS_NOT_PRESENCE (33).
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_server_error_mobile_login)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_server_error_mobile_login
    },

    NOT_ACTION(35) {

        // No setter is called, so the dialog contains only what the builder already held. With a
        // fresh builder it has no title, message or buttons. It remains cancelable by default, so
        // the back key can still close it.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    GET_FORGOTPASSWORD_EMAIL_LINK(36) {

        // Same title as GET_FORGOTPASSWORD_CELLPHONE_LINK (11), with the email message in place of
        // the cellphone one.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_get_forgotPassword_link_title)
                .setMessage(R.string.loginlibrary_get_forgotPassword_link_email_msg)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    READ_SMS_PERMISSION(37) {

        // Two buttons, labeled continue and cancel-for-now, each wired to its listener.
        // getErrorCode maps this constant to LoginError.NON_ERROR.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_read_sms_permission_title)
                .setMessage(R.string.loginlibrary_read_sms_permission_message)
                .setPositiveButton(R.string.loginlibrary_dialog_continue, positiveButtonClickListener)
                .setNegativeButton(R.string.loginlibrary_dialog_now_cancel, negativeButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**建立會員失敗*/
    CREATE_MEMBER_FAILED(38) {

        // A confirm dialog with only a title. eventName is 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_create_member_failed_text)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    GIVE_UP_REGISTRY_VERIFY(39) {

        // Inflating with a null root drops the layout_* attributes of the layout's top view. The
        // lint warning about this is suppressed because AlertDialog places the view inside its own
        // custom panel.
        @SuppressLint("InflateParams")
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            // The builder's context carries the dialog theme, so a view inflated from it is styled
            // like the dialog itself.
            val context = dialogBuilder.context
            // When the context is null, this branch is skipped and control falls through to a bare
            // create(), which sets no title, message, view or buttons.
            if (context != null) {
                val inflater = LayoutInflater.from(context)
                // Sets title, message and the custom tip view together; AlertDialog shows the view
                // below the message. The positive button continues registration and the negative
                // button gives up. The companion's EVENT_CONFIRM_GIVE_UP_VERIFY and
                // EVENT_TAP_BACK_KEY both refer to this constant.
                val dialog = dialogBuilder
                    .setTitle(R.string.loginlibrary_give_up_registry_title)
                    .setMessage(R.string.loginlibrary_give_up_registry_verify_message)
                    .setView(inflater.inflate(R.layout.layout_customview_give_up_tip_loginlibrary, null, false))
                    .setPositiveButton(R.string.loginlibrary_dialog_continue_registry, positiveButtonClickListener)
                    .setNegativeButton(R.string.loginlibrary_dialog_give_up, negativeButtonClickListener)
                    .create()

                return dialog
            }

            // The fallback dialog contains whatever the builder already held, the same as
            // NOT_ACTION (35).
            val dialog = dialogBuilder.create()
            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    GIVE_UP_REGISTRY_PASSWORD(40) {

        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            // Same title and buttons as GIVE_UP_REGISTRY_VERIFY (39), but with a password-specific
            // message and no custom view. Like 39, getErrorCode maps it to NON_ERROR.
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_give_up_registry_title)
                .setMessage(R.string.loginlibrary_give_up_registry_password_message)
                .setPositiveButton(R.string.loginlibrary_dialog_continue_registry, positiveButtonClickListener)
                .setNegativeButton(R.string.loginlibrary_dialog_give_up, negativeButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    WRONG_ACCOUNT_PASSWORD_MOBILE(41){

        // A confirm dialog with only a title. eventName reuses the title ID.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_wrong_password_input)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_wrong_password_input

    },

    MEMBER_IS_NOT_EXISTED_MOBILE_LOGIN(42){

        // A confirm dialog with only a title. eventName reuses the title ID.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_member_not_existed_mobile_login)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_member_not_existed_mobile_login

    },

    /**
     * The code jumps from 42 to 44, so from here on code no longer equals ordinal + 1. This
     * constant has ordinal 42 and code 44, and every later constant is offset by the same two.
     */
    GET_MEMBERPROFILE_FAILED_MOBILE_LOGIN(44){

        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_get_member_profile_mobile_login)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_get_member_profile_mobile_login

    },

    /**由Facebook登入，但無取得Facebook email*/
    FACEBOOK_EMAIL_NOT_GET(45){

        // A confirm dialog with only a title. eventName reuses the title ID.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_facebook_email_not_get)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_facebook_email_not_get

    },

    FACEBOOK_LOGIN_FAILED(46){

        // A confirm dialog with only a title. eventName reuses the title ID.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_facebook_login_failed)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_facebook_login_failed

    },

    ARGUMENTS_WRONG_ACCOUNT_INFO(47){

        // Same title and eventName as GET_AUTH_FAILED (27).
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_get_member_data_failed)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_get_member_data_failed

    },

    GET_ACCOUNT_INFO_FAILED(48){

        // Same title and eventName as GET_AUTH_FAILED (27).
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_get_member_data_failed)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_get_member_data_failed

    },

    /**利用手機號碼登入並發生account不存在*/
    ACCOUNT_IS_NOT_EXISTED(49) {

        // A confirm dialog with only a title. eventName reuses the title ID.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_account_is_not_existed)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_account_is_not_existed
    },

    /**簡訊驗證碼發送失敗*/
    SMS_SEND_FAILED(50) {

        // A confirm dialog with only a title. eventName reuses the title ID.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_sms_send_failed)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = R.string.loginlibrary_sms_send_failed
    },

    ALREADY_REGISTRY_EMAIL(51) {

        // A confirm dialog with only a title. Unlike ALREADY_REGISTRY_MOBILE (13), eventName here
        // is 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_already_registry_mail)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**Firebase Anonymous Authentication - 使用TokenId做登入結果錯誤*/
    FIREBASE_ANONYMOUS_TOKEN_VERIFY_FAILED(52) {

        // Four constants, codes 52 to 55, share this title and return 0 for eventName. Only
        // getErrorCode tells them apart.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_anonymous_login_fail)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**Firebase Anonymous Authentication - 最終確認帳號是否建立錯誤*/
    CHECK_CREATED_ACCOUNT_FAILED(53) {

        // Same title as FIREBASE_ANONYMOUS_TOKEN_VERIFY_FAILED (52), and eventName is 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_anonymous_login_fail)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    GET_ANONYMOUS_ACCOUNT_PASSWORD_FAILED(54) {

        // Same title as FIREBASE_ANONYMOUS_TOKEN_VERIFY_FAILED (52), and eventName is 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_anonymous_login_fail)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    ANONYMOUS_REGISTER_FAILED(55) {

        // Same title as FIREBASE_ANONYMOUS_TOKEN_VERIFY_FAILED (52), and eventName is 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_anonymous_login_fail  )
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    },

    /**填寫信箱註冊，檢查email失敗（檢查是否是已註冊信箱）*/
    EMAIL_CHECKING_FAILURE(56) {

        // A confirm dialog with only a title. eventName is 0.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog {
            val dialog = dialogBuilder
                .setTitle(R.string.loginlibrary_dialog_wrong_email_please_re_enter)
                .setPositiveButton(R.string.loginlibrary_dialog_confirm, positiveButtonClickListener)
                .create()

            return dialog
        }

        override val eventName: Int
            get() = 0
    };

    /**
     * Each alias is the same instance as the constant it names, not a new entry. values(), valueOf
     * and when branches never see the alias names. The name property returns the real constant's
     * name; for example, EVENT_WRONG_VERIFY_FIVE_TIMES.name is "OPERATION_OVERTIME".
     */
    companion object {
        /** The verify page's dialog events under the names it reads. */
        val EVENT_WRONG_VERIFY_FIVE_TIMES = OPERATION_OVERTIME
        /**
         * Both this alias and EVENT_TAP_BACK_KEY point to GIVE_UP_REGISTRY_VERIFY, so == cannot
         * distinguish a confirmed give-up from a back-key tap.
         */
        val EVENT_CONFIRM_GIVE_UP_VERIFY = GIVE_UP_REGISTRY_VERIFY
        /**
         * Shows the same dialog and maps to the same NON_ERROR as EVENT_CONFIRM_GIVE_UP_VERIFY.
         */
        val EVENT_TAP_BACK_KEY = GIVE_UP_REGISTRY_VERIFY
    }

    /** LoginError 統計事件對應 */
    fun getErrorCode(): LoginError {

        // Four non-error types map to NON_ERROR, and every other constant looks up the LoginError
        // with its own name. For example, WRONG_FORMAT becomes LoginError.valueOf("WRONG_FORMAT").
        // valueOf throws IllegalArgumentException when no LoginError constant has that name, so
        // adding or renaming a constant here requires the same change in LoginError.
        val error = when (this) {
            // These four are the success, permission-request and two give-up prompts, so they are
            // not tracked as errors.
            LoginDialogType.REGISTRY_EMAIL_SUCCESS,
            LoginDialogType.READ_SMS_PERMISSION,
            LoginDialogType.GIVE_UP_REGISTRY_VERIFY,
            LoginDialogType.GIVE_UP_REGISTRY_PASSWORD -> LoginError.NON_ERROR
            else -> LoginError.valueOf(this.name)
        }

        // Each call performs the lookup again, and nothing is cached.
        return error
    }

    /**
     * 顯示文字對應事件埋點
     */
    @get:StringRes
    abstract val eventName: Int

    /**
     * 回傳設定標題內容的 Dialog
     */
    abstract fun setDialog(dialogBuilder: AlertDialog.Builder, positiveButtonClickListener: DialogInterface.OnClickListener?, negativeButtonClickListener: DialogInterface.OnClickListener?): Dialog

}
