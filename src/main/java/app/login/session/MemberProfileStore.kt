/*
 * Keeps a member profile in SharedPreferences and in a MemberProfileHolder, and keeps the two in
 * step. Construction loads the saved profile into the holder at once, so the holder is filled
 * before any update arrives. onUpdate dispatches on the ProfileUpdate kinds. The two request kinds
 * go to the holder's memberProfileProvider with an updater whose success step saves the holder's
 * profile and then calls the caller's callback. LoginUpdate sets the member id and saves, and
 * ReloadUpdate replaces the in-memory profile with the saved one. readProfile and writeProfile use
 * one shared set of keys, so writing then reading returns the same profile.
 */
package app.login.session

import android.content.Context
import android.content.SharedPreferences
import app.login.cellphone.CellphoneAccountInfoService.AccountInfoResult
import f.a.a.d.login.MemberProfileData
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.service.base.ServiceManager
import app.login2.CellphoneProfileUpdater
import app.login2.MemberProfileHolder
import app.login2.MemberProfileUpdater

/**
 * The same preferences instance is used for the load in init and for every later save and reload.
 */
class MemberProfileStore(
    val preferences: SharedPreferences,
    val profileManager: MemberProfileHolder
) {

    /**
     * Because the class is sealed, the when in onUpdate must handle all four subtypes; adding a
     * subtype makes that when fail to compile until it is handled.
     */
    sealed class ProfileUpdate {

        /**
         * The data-class equality covers the callbacks, and lambdas compare by identity, so two
         * updates built with separate lambdas are never equal.
         */
        data class MemberProfileUpdate(
            val context: Context,
            val serviceManager: ServiceManager,
            val serverUrl: String,
            val appId: Int,
            val guid: String,
            val callback: (() -> Unit)?,
            val errorCallback: ((LoginDialogType, ApiAction) -> Unit)?
        ) : ProfileUpdate() {

            // serverUrl, appId and guid are always left empty
            constructor(
                context: Context,
                serviceManager: ServiceManager,
                callback: (() -> Unit)?,
                errorCallback: ((LoginDialogType, ApiAction) -> Unit)?
            ) : this(context, serviceManager, "", 0, "", callback, errorCallback)

            /**
             * This prints the label MemberProfile instead of the class name; the fields are listed
             * in declaration order.
             */
            override fun toString(): String {
                return "MemberProfile(context=$context, serviceManager=$serviceManager, serverUrl=$serverUrl, appId=$appId, guid=$guid, callback=$callback, errorCallback=$errorCallback)"
            }
        }

        /**
         * Unlike MemberProfileUpdate, its success callback receives the AccountInfoResult from the
         * request.
         */
        data class AccountInfoUpdate(
            val context: Context,
            val serviceManager: ServiceManager,
            val serverUrl: String,
            val appId: Int,
            val guid: String,
            val callback: ((AccountInfoResult) -> Unit)?,
            val errorCallback: ((LoginDialogType, ApiAction) -> Unit)?
        ) : ProfileUpdate() {

            // serverUrl, appId and guid are always left empty
            constructor(
                context: Context,
                serviceManager: ServiceManager,
                callback: ((AccountInfoResult) -> Unit)?,
                errorCallback: ((LoginDialogType, ApiAction) -> Unit)?
            ) : this(context, serviceManager, "", 0, "", callback, errorCallback)

            /**
             * Same toString pattern as above, with the label AccountInfo.
             */
            override fun toString(): String {
                return "AccountInfo(context=$context, serviceManager=$serviceManager, serverUrl=$serverUrl, appId=$appId, guid=$guid, callback=$callback, errorCallback=$errorCallback)"
            }
        }

        /**
         * As a singleton object it is matched in onUpdate by equality, not with is.
         */
        object ReloadUpdate : ProfileUpdate()

        data class LoginUpdate(val memberPk: Int) : ProfileUpdate() {
            override fun toString(): String {
                return "Login(memberPk=$memberPk)"
            }
        }
    }

    /**
     * This runs after both constructor properties are set, so readProfile sees the preferences
     * passed in.
     */
    init {
        val defaultProfile = readProfile(preferences)
        profileManager.profile = defaultProfile
    }

    /**
     * Missing keys give defaults: memberPk and channelId are -1, most strings are "", and fbEmail
     * and channelImagePath stay null. The ?: "" guards cover a stored value that comes back null.
     */
    fun readProfile(preferences: SharedPreferences): MemberProfileData {
        val memberProfile = MemberProfileData(
            memberPk = preferences.getInt("login_library_member_profile_member_pk_key", -1),
            nickName = preferences.getString("login_library_member_profile_nick_name_key", "") ?: "",
            headImagePath = preferences.getString("login_library_member_profile_head_image_path_key", "") ?: "",
            hasBindingLoginEmail = preferences.getBoolean(
                "login_library_member_profile_has_binding_login_email_key",
                false
            ),
            loginEmail = preferences.getString("login_library_member_profile_login_email_key", "") ?: "",
            hasUnverifiedContactEmail = preferences.getBoolean(
                "login_library_member_profile_has_unverified_contact_email_key",
                false
            ),
            contactEmail = preferences.getString("login_library_member_profile_constact_email_key", "") ?: "",
            hasBindFb = preferences.getBoolean("login_library_member_profile_has_bind_fb_key", false),
            fbUrl = preferences.getString("login_library_member_profile_fb_url_key", "") ?: "",
            fbEmail = preferences.getString("login_library_member_profile_fb_email_key", null),
            isUseFbImage = preferences.getBoolean("login_library_member_profile_is_use_fb_image_key", false),
            fbImagePath = preferences.getString("login_library_member_profile_fb_image_path_key", "") ?: "",
            hasBindingCellphone = preferences.getBoolean(
                "login_library_member_profile_has_binding_cellphone_key",
                false
            ),
            cellphone = preferences.getString("login_library_member_profile_cellphone_key", "") ?: "",
            registerTimeString = preferences.getString("login_library_member_profile_register_time_key", "") ?: "",
            channelId = preferences.getLong("login_library_member_profile_channelId_key", -1),
            channelImagePath = preferences.getString("login_library_member_profile_channelImagePath_key", null)
        )

        // A new instance is built on every call; nothing is cached.
        return memberProfile
    }

    /**
     * Keys must match readProfile exactly, including the spelling in the contact email key.
     * Renaming a key on one side leaves saved data unreadable, and the default is returned
     * instead.
     */
    fun writeProfile(preferences: SharedPreferences, memberProfileData: MemberProfileData) {
        val editor = preferences.edit()
        editor.putInt(
            "login_library_member_profile_member_pk_key",
            memberProfileData.memberPk
        )
        editor.putString(
            "login_library_member_profile_nick_name_key",
            memberProfileData.nickName
        )
        editor.putString(
            "login_library_member_profile_head_image_path_key",
            memberProfileData.headImagePath
        )
        editor.putBoolean(
            "login_library_member_profile_has_binding_login_email_key",
            memberProfileData.hasBindingLoginEmail
        )
        editor.putString(
            "login_library_member_profile_login_email_key",
            memberProfileData.loginEmail
        )
        editor.putBoolean(
            "login_library_member_profile_has_unverified_contact_email_key",
            memberProfileData.hasUnverifiedContactEmail
        )
        editor.putString(
            "login_library_member_profile_constact_email_key",
            memberProfileData.contactEmail
        )
        editor.putBoolean(
            "login_library_member_profile_has_bind_fb_key",
            memberProfileData.hasBindFb
        )
        editor.putString(
            "login_library_member_profile_fb_url_key",
            memberProfileData.fbUrl
        )
        // putString with null acts like remove(), so a null fbEmail deletes the key and
        // readProfile reads back its null default.
        editor.putString(
            "login_library_member_profile_fb_email_key",
            memberProfileData.fbEmail
        )
        editor.putBoolean(
            "login_library_member_profile_is_use_fb_image_key",
            memberProfileData.isUseFbImage
        )
        editor.putString(
            "login_library_member_profile_fb_image_path_key",
            memberProfileData.fbImagePath
        )
        editor.putBoolean(
            "login_library_member_profile_has_binding_cellphone_key",
            memberProfileData.hasBindingCellphone
        )
        editor.putString(
            "login_library_member_profile_cellphone_key",
            memberProfileData.cellphone
        )
        editor.putString(
            "login_library_member_profile_register_time_key",
            memberProfileData.registerTimeString
        )
        editor.putLong(
            "login_library_member_profile_channelId_key",
            memberProfileData.channelId
        )
        // A null channelImagePath is likewise removed, so it reads back as null.
        editor.putString(
            "login_library_member_profile_channelImagePath_key",
            memberProfileData.channelImagePath
        )
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure, so a reload right after this sees the new values.
        editor.apply()
    }

    /**
     * Only LoginUpdate and ReloadUpdate finish synchronously; the other two save later, through
     * their updater's onSuccess.
     */
    fun onUpdate(update: ProfileUpdate) {

        when (update) {
            is ProfileUpdate.MemberProfileUpdate -> {
                // The save happens only inside onSuccess, and before the caller's callback, so the
                // callback sees stored data. errorCallback goes straight to the provider, and
                // nothing here writes on that path.
                val updater = MemberProfileUpdater(profileHolder = profileManager,
                    onSuccess = {
                        writeProfile(
                            preferences = preferences,
                            memberProfileData = profileManager.profile
                        )
                        update.callback?.invoke()
                    })

                // The context and serviceManager carried by the update are passed through
                // unchanged; serverUrl, appId and guid are not passed.
                profileManager.memberProfileProvider.loginByCellphone(
                    update.context,
                    update.serviceManager,
                    updater,
                    update.errorCallback
                )
            }
            is ProfileUpdate.AccountInfoUpdate -> {
                // onSuccess saves first and then forwards the request's result to the caller's
                // callback, if one is set.
                val updater = CellphoneProfileUpdater(profileHolder = profileManager,
                    onSuccess = { result ->
                        writeProfile(
                            preferences = preferences,
                            memberProfileData = profileManager.profile
                        )
                        update.callback?.invoke(result)
                    })
                // Same hand-off as the MemberProfileUpdate branch, but it calls
                // registerByCellphone with the cellphone updater.
                profileManager.memberProfileProvider.registerByCellphone(
                    update.context,
                    update.serviceManager,
                    updater,
                    update.errorCallback
                )
            }
            is ProfileUpdate.LoginUpdate -> {
                // No request is made. The current in-memory profile is saved with the logged-in
                // member's id.
                profileManager.profile = profileManager.profile.copy(memberPk = update.memberPk)
                // copy() keeps every other field, so the saved profile is the current one with
                // only memberPk replaced.
                writeProfile(
                    preferences = preferences,
                    memberProfileData = profileManager.profile
                )
            }
            // Any in-memory changes to the holder's profile that were never written are discarded
            // here.
            ProfileUpdate.ReloadUpdate -> {
                // Reading runs on the calling thread, and the default values apply if nothing has
                // been saved.
                val loadProfileData = readProfile(preferences = preferences)
                profileManager.profile = loadProfileData
            }
        }
    }
}
