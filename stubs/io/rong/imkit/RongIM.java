package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the RongIM chat service (can't be had): it keeps the user-info provider and a
 * local cache of the user records the app refreshes.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider provider;
    private final Map<String, UserInfo> cache = new HashMap<>();

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * The provider is stored but never asked, and isCacheUserInfo is ignored, whereas RongIM asks
     * the provider for users it has no record of.
     */
    public static void setUserInfoProvider(UserInfoProvider userInfoProvider, boolean isCacheUserInfo) {
        provider = userInfoProvider;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        cache.put(userInfo.getUserId(), userInfo);
    }

    public UserInfo getCachedUserInfo(String userId) {
        return cache.get(userId);
    }
}
