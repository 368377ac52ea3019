/*
 * Tests of the account module's cache and calls. The first test feeds CacheUtils login data
 * holding one feature at a time. It shows which features unlock remote control and how the needPay
 * config turns payment off. The second test registers Events on the default EventBus and runs real
 * calls against AccountServer: a config load, a refused account deletion, and two calls made after
 * the server has dropped every token. Those last two must end in TokenEvents only.
 */
package com.vallerix.ykqjlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.vallerix.net.net.CacheUtils;
import com.vallerix.net.net.InterfaceManager.WelecomeInterface;
import com.vallerix.net.net.common.vo.LoginVO;
import com.vallerix.net.net.common.vo.UserFeatureVO;
import com.vallerix.net.net.constants.FeatureEnum;
import com.vallerix.net.net.event.ConfigEvent;
import com.vallerix.net.net.event.DeleteUserEvent;
import com.vallerix.net.net.event.MergeFeatureEvent;
import com.vallerix.net.net.event.TokenEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionTest extends AppTest {

    /**
     * Collects the account module's events, as the screens that wait for them would.
     */
    public static class Events {
        /**
         * A copy-on-write list lets the test thread stream over it while events posted from
         * another thread are being added.
         */
        public final List<Object> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(ConfigEvent event) {
            got.add(event);
        }

        @Subscribe
        public void on(DeleteUserEvent event) {
            got.add(event);
        }

        @Subscribe
        public void on(MergeFeatureEvent event) {
            got.add(event);
        }

        @Subscribe
        public void on(TokenEvent event) {
            got.add(event);
        }
    }

    /**
     * Builds the value object through Gson, the way server JSON would arrive. For example,
     * feature("OTHER", 0) parses {"feature":"OTHER","expireTime":0}.
     */
    private static UserFeatureVO feature(String name, long expireTime) {
        return new Gson().fromJson("{\"feature\":\"" + name + "\",\"expireTime\":" + expireTime + "}", UserFeatureVO.class);
    }

    @Test
    public void onlyAnUnexpiredPaidFeatureUnlocksAndPaymentIsNeededUnlessTheServerSaysNot() {
        // With no login data, payment is needed and nothing is unlocked.
        assertTrue(CacheUtils.isNeedPay());
        assertFalse(CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL));
        long now = System.currentTimeMillis();
        LoginVO login = new LoginVO();
        // A feature with another name, or a REMOTE_CONTROL feature that ended a second ago, leaves
        // remote control locked.
        for (UserFeatureVO feature : Arrays.asList(feature("OTHER", 0), feature("REMOTE_CONTROL", now - 1000))) {
            login.setUserFeatures(Arrays.asList(feature));
            CacheUtils.setLoginData(login);
            assertFalse(CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL));
        }
        // expireTime 0 counts as having no end date, and a time one minute ahead is still valid.
        for (UserFeatureVO feature : Arrays.asList(feature("REMOTE_CONTROL", 0), feature("REMOTE_CONTROL", now + 60000))) {
            login.setUserFeatures(Arrays.asList(feature));
            CacheUtils.setLoginData(login);
            assertTrue(CacheUtils.canUse(FeatureEnum.REMOTE_CONTROL));
        }
        Map<String, String> configs = new HashMap<>();
        configs.put("needPay", "false");
        CacheUtils.setConfigs(configs);
        assertFalse(CacheUtils.isNeedPay());
    }

    @Test
    public void configsAreCachedAndAnExpiredTokenPostsOnlyTheTokenEvent() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        WelecomeInterface.loadConfigs();
        waitFor(() -> events.got.stream().anyMatch(event -> event instanceof ConfigEvent && ((ConfigEvent) event).isSuccess()));
        // The wxappId from the configs answer is read back through the cached login data.
        assertEquals("wx0000000000000000", CacheUtils.getLoginData().getConfig("wxappId", ""));

        AccountTest.loggedIn();
        events.got.clear();
        WelecomeInterface.deleteAccount("wrong");
        // This is checked without waiting, so the event is posted before deleteAccount returns.
        // The server's deleteUserBySelf never answers 密码错误.
        assertEquals("密码错误", ((DeleteUserEvent) events.got.get(0)).getMsg());

        // With every token gone, the server answers each token call with code 900, 登录已失效.
        server.tokens.clear();
        events.got.clear();
        WelecomeInterface.deleteAccount("secret");
        WelecomeInterface.mergeFeatureFromOrder("YK1");
        waitFor(() -> events.got.stream().filter(event -> event instanceof TokenEvent).count() == 2);
        int[] rounds = new int[1];
        // The counter makes the condition true only on its tenth check, which leaves rounds for
        // any late event before the next assertion.
        waitFor(() -> ++rounds[0] == 10);
        assertFalse(events.got.stream().anyMatch(event -> event instanceof DeleteUserEvent || event instanceof MergeFeatureEvent));
        assertTrue(server.accounts.containsKey("alice"));
        // The refused calls leave both the server account and the cached user name in place.
        assertEquals("alice", CacheUtils.getUserPassword().getUserName());
    }
}
