/*
 * Keeps the signed-in user and per-login data in MMKV stores opened on the "User" ID. userStore
 * has no crypt key and holds the saved uid, last login type, refresh token and flags. loginStore
 * has a fixed crypt key and holds remembered login forms. userKeyStore has a crypt key derived
 * from the uid and holds the account records and the user record. The saved uid links them:
 * saveUser and initUserKeyStore write it, and loadUserKeyStore reopens the per-uid store from it
 * on each read. currentUser and loginFlag cache the user in memory.
 */
package app.storage;

import androidx.annotation.Nullable;

import com.nornelix.base.bean.RefreshUserToken;
import com.nornelix.base.bean.User;
import com.tencent.mmkv.MMKV;

import utils.KeyEncoder;
import com.nornelix.base.utils.LogUtils;

public class UserStorage {
    public static final String configName="UserConfig";
    public static final String uid = "save_key_uid";
    /**
     * 上次登录类型
     */
    public static final String lastLoginType = "save_last_login_type";
    /**
     * Opened in the static block, so MmkvHelper.init must have run before this class is first
     * used.
     */
    public static final MMKV userStore;
    /**
     * Null until initUserKeyStore, loadUserKeyStore or saveUser assigns it; loadUserKeyStore
     * reassigns it on every call.
     */
    public static MMKV userKeyStore;
    /**
     * Opened lazily by each login-form method while it is still null.
     */
    public static MMKV loginStore;
    /**
     * Once true, getUser returns currentUser as it is, even null, without reading storage. The
     * flag is boxed, so setting it to null makes getUser throw on unboxing.
     */
    public static Boolean loginFlag = false;
    public static final String userMsgKey = "USER_MSG";
    public static final String accountPhoneKey = "account_phone";
    public static final String accountGoogleKey = "account_google";
    public static final String accountFbKey = "account_fb";
    public static final String accountEmailKey = "account_email";
    public static final String accountWhatsappKey = "account_whatsapp";
    public static final String refreshTokenKey = "refresh_token";
    public static final String isShareFacebookKey = "is_share_facebook";
    public static final String userVoiceStateKey = "user_voice_state";
    public static final String userLoginPhoneKey = "user_login_phone";
    public static final String userLoginEmailKey = "user_login_email";
    public static final String userLoginWhatsappKey = "user_login_whatsapp";

    public static User currentUser;

    static {
        userStore = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
    }


    public static void saveUid(long loginUid) {
        MmkvHelper.putLong(userStore, uid, loginUid);
    }

    public static void saveLastLoginType(int type) {
        MmkvHelper.putInt(userStore, lastLoginType, type);
    }

    public static void setCurrentUser(User user) {
        currentUser = user;
        setLoginFlag(true);
    }

    public static void setLoginFlag(final Boolean flag) {
        loginFlag = flag;
    }

    /**
     * Clears the cached user but leaves loginFlag true, so getUser then returns null instead of
     * reloading from storage.
     */
    public static void resetCurrentUser() {
        setLoginFlag(true);
        currentUser = null;
    }

    public static void initLoginStore() {
        // The third argument is the crypt key; here it is fixed, unlike the per-uid key of
        // userKeyStore.
        loginStore = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE, "cryptKey_user_login");
    }

    /**
     * Requires currentUser to be non-null, since its uid is read first. The uid is saved before
     * the store is opened, so later loadUserKeyStore calls reopen the store under the same key.
     */
    public static void initUserKeyStore(){
        long uid = currentUser.getUid();
        saveUid(uid);
        userKeyStore = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE, "Key_" + KeyEncoder.INSTANCE.encode(uid));
    }

    public static boolean loadUserKeyStore(){
        long tempUid = getUid();
        // getUid returns -1 when no uid was saved, so any saved uid, including 0, opens the store.
        // For a saved uid of 42 the crypt key is "Key_" followed by KeyEncoder's encoding of 42.
        if (tempUid > -1L) {
            userKeyStore = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE, "Key_" + KeyEncoder.INSTANCE.encode(tempUid));
            return true;
        }
        return false;
    }

    public static void savePhoneLogin(final User user) {
        if (loginStore == null) {
            initLoginStore();
        }
        MmkvHelper.putObject(loginStore, userLoginPhoneKey, user);
    }

    public static void saveEmailLogin(final User user) {
        if (loginStore == null) {
            initLoginStore();
        }
        MmkvHelper.putObject(loginStore, userLoginEmailKey, user);
    }

    public static void saveWhatsappLogin(final User user) {
        if (loginStore == null) {
            initLoginStore();
        }
        MmkvHelper.putObject(loginStore, userLoginWhatsappKey, user);
    }

    public static void clearPhoneLogin() {
        if (loginStore == null) {
            initLoginStore();
        }
        MmkvHelper.remove(loginStore, userLoginPhoneKey);
    }

    public static void clearEmailLogin() {
        if (loginStore == null) {
            initLoginStore();
        }
        MmkvHelper.remove(loginStore, userLoginEmailKey);
    }

    public static void clearWhatsappLogin() {
        if (loginStore == null) {
            initLoginStore();
        }
        MmkvHelper.remove(loginStore, userLoginWhatsappKey);
    }

    /**
     * Writes to the open per-uid store, or opens it from currentUser first; with neither available
     * the record is dropped, yet the login type is still saved. The types these methods write are
     * phone 1, Google 2, Facebook 3, email 4 and WhatsApp 7.
     */
    public static void savePhoneAccount(final User user) {
        if (userKeyStore != null) {
            MmkvHelper.putObject(userKeyStore, accountPhoneKey, user);
        } else if (currentUser != null){
            initUserKeyStore();
            MmkvHelper.putObject(userKeyStore, accountPhoneKey, user);
        }
        saveLastLoginType(1);
    }

    public static void saveEmailAccount(final User user) {
        if (userKeyStore != null) {
            MmkvHelper.putObject(userKeyStore, accountEmailKey, user);
        } else if (currentUser != null){
            initUserKeyStore();
            MmkvHelper.putObject(userKeyStore, accountEmailKey, user);
        }
        saveLastLoginType(4);
    }

    public static void saveWhatsappAccount(final User user) {
        if (userKeyStore != null) {
            MmkvHelper.putObject(userKeyStore, accountWhatsappKey, user);
        } else if (currentUser != null){
            initUserKeyStore();
            MmkvHelper.putObject(userKeyStore, accountWhatsappKey, user);
        }
        saveLastLoginType(7);
    }

    public static void saveFbAccount(final User user) {
        if (userKeyStore != null) {
            MmkvHelper.putObject(userKeyStore, accountFbKey, user);
        } else if (currentUser != null){
            initUserKeyStore();
            MmkvHelper.putObject(userKeyStore, accountFbKey, user);
        }
        saveLastLoginType(3);
    }

    public static void saveGoogleAccount(final User user) {
        if (userKeyStore != null) {
            MmkvHelper.putObject(userKeyStore, accountGoogleKey, user);
        } else if (currentUser != null){
            initUserKeyStore();
            MmkvHelper.putObject(userKeyStore, accountGoogleKey, user);
        }
        saveLastLoginType(2);
    }

    /**
     * Reopens the per-uid store from the saved uid and reads from it; with no saved uid it falls
     * back to the shared store, where the save methods of this class never write this key.
     */
    public static User getPhoneAccount() {
        if (loadUserKeyStore()) {
            return MmkvHelper.getObject(userKeyStore, accountPhoneKey, User.class);
        }
        return MmkvHelper.getObject(userStore, accountPhoneKey, User.class);
    }

    public static User getEmailAccount() {
        if (loadUserKeyStore()) {
            return MmkvHelper.getObject(userKeyStore, accountEmailKey, User.class);
        }
        return MmkvHelper.getObject(userStore, accountEmailKey, User.class);
    }

    public static User getWhatsappAccount() {
        if (loadUserKeyStore()) {
            return MmkvHelper.getObject(userKeyStore, accountWhatsappKey, User.class);
        }
        return MmkvHelper.getObject(userStore, accountWhatsappKey, User.class);
    }

    public static User getFbAccount() {
        if (loadUserKeyStore()) {
            return MmkvHelper.getObject(userKeyStore, accountFbKey, User.class);
        }
        return MmkvHelper.getObject(userStore, accountFbKey, User.class);
    }

    public static User getGoogleAccount() {
        if (loadUserKeyStore()) {
            return MmkvHelper.getObject(userKeyStore, accountGoogleKey, User.class);
        }
        return MmkvHelper.getObject(userStore, accountGoogleKey, User.class);
    }

    /**
     * Order matters: a cached user wins, then a true loginFlag returns the cache even when it is
     * null, and only then is storage read. setCurrentUser sets loginFlag even when the loaded user
     * is null, so a failed load is not retried until setLoginFlag(false).
     */
    @Nullable
    public static User getUser() {
        if (currentUser != null) {
            return currentUser;
        }
        if (getLoginFlag()) {
            return currentUser;
        }
        if (loadUserKeyStore()) {
            User user = MmkvHelper.getObject(userKeyStore, userMsgKey, User.class);
            setCurrentUser(user);
            return user;
        }
        User user = MmkvHelper.getObject(userStore, userMsgKey, User.class);
        setCurrentUser(user);
        return user;
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    public static Boolean getLoginFlag() {
        return loginFlag;
    }

    /**
     * -1 marks that no uid is saved; clearUser removes the key, so this returns -1 again
     * afterwards.
     */
    public static long getUid() {
        return MmkvHelper.getLongOr(userStore, uid, -1L);
    }

    /**
     * -1 when no save*Account call has stored a type yet.
     */
    public static int getLastLoginType() {
        return MmkvHelper.getIntOr(userStore, lastLoginType, -1);
    }

    public static User getEmailLogin() {
        if (loginStore == null) {
            initLoginStore();
        }
        return MmkvHelper.getObject(loginStore, userLoginEmailKey, User.class);
    }

    public static User getPhoneLogin() {
        if (loginStore == null) {
            initLoginStore();
        }
        return MmkvHelper.getObject(loginStore, userLoginPhoneKey, User.class);
    }

    public static User getWhatsappLogin() {
        if (loginStore == null) {
            initLoginStore();
        }
        return MmkvHelper.getObject(loginStore, userLoginWhatsappKey, User.class);
    }

    /**
     * Kept in the shared store, independent of any uid, so it can be read before the per-uid store
     * is open.
     */
    public static void saveRefreshToken(RefreshUserToken refreshUserToken) {
        MmkvHelper.putObject(userStore, refreshTokenKey, refreshUserToken);
    }

    public static RefreshUserToken getRefreshToken() {
        return MmkvHelper.getObject(userStore, refreshTokenKey, RefreshUserToken.class);
    }

    /**
     * A null user is ignored. Otherwise the uid is saved, the per-uid store is opened under that
     * uid's key, the user is cached with loginFlag set, and the record goes to userMsgKey in that
     * store, where getUser later finds it through loadUserKeyStore.
     */
    public static void saveUser(User user) {
        if (user == null) {
            return;
        }
        long uid = user.getUid();
        saveUid(uid);
        userKeyStore = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE, "Key_" + KeyEncoder.INSTANCE.encode(uid));
        currentUser = user;
        setLoginFlag(true);
        MmkvHelper.putObject(userKeyStore, userMsgKey, user);
    }

    /**
     * 清除本地账号数据
     */
    public static void clearUser() {
        // Removes the user record from both the per-uid store and the shared store, then the saved
        // uid; the refresh token stays, and loginFlag stays true so getUser returns null.
        if (loadUserKeyStore()) {
            setCurrentUser(null);
            MmkvHelper.remove(userKeyStore, userMsgKey);
        }
        setCurrentUser(null);
        MmkvHelper.remove(userStore, userMsgKey);
        // With the uid gone, loadUserKeyStore returns false, so getUser and the account getters
        // fall back to the shared store afterwards.
        MmkvHelper.remove(userStore, uid);
    }

    /**
     * 是否已分享facebook
     */
    public static void setShareFacebook(boolean value) {
        LogUtils.i("Facebook == set isShow=" + value);
        MmkvHelper.putBool(userStore, isShareFacebookKey, value);
    }

    public static Boolean isShareFacebook() {
        // A missing key reads as false.
        Boolean aBoolean = MmkvHelper.getBool(userStore, isShareFacebookKey);
        LogUtils.i("Facebook == get isShow=" + aBoolean);
        return aBoolean;
    }

    /**
     * 设置默认是语音还是打字消息
     */
    public static void saveVoiceState(boolean userVoice) {
        LogUtils.v("saveUserVoiceState===" + userVoice);
        MmkvHelper.putBool(userStore, userVoiceStateKey, userVoice);
    }

    public static boolean getVoiceState() {
        boolean aBoolean = MmkvHelper.getBoolOr(userStore, userVoiceStateKey, false);
        LogUtils.v("saveUserVoiceState===aBoolean==" + aBoolean);
        return aBoolean;
    }

}
