/*
 * Robolectric tests of DDNAManager's analytics calls, read back from DDNA, which logs each
 * recorded event as one JSON line under tag DDNA. recorded parses the latest such line, checks its
 * event name and returns its params, and first digs out the first entry of a product list. The
 * tests pin how each call's arguments land in spinSummary and transaction events.
 */
package com.gardedex.manager;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DDNAManagerTest {
    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** The params of the last event recorded, after checking its name. */
    private static JSONObject recorded(String eventName) throws Exception {
        // Only the last line is read, so each check must come straight after the call it checks;
        // earlier events of the same test stay in the log.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DDNA");
        JSONObject event = new JSONObject(logs.get(logs.size() - 1).msg);
        assertEquals(eventName, event.getString("eventName"));
        return event.getJSONObject("eventParams");
    }

    private static JSONObject first(JSONObject product, String list, String entry) throws Exception {
        // A product list is an array of one-key wrappers, for example virtualCurrencies →
        // [{virtualCurrency: {virtualCurrencyName, ...}}], so the entry key is unwrapped after
        // index 0.
        return product.getJSONArray(list).getJSONObject(0).getJSONObject(entry);
    }

    @Test
    public void aSpinRecordsItsSummary() throws Exception {
        DDNAManager.analyticsPlayGame("Lucky7", 100, 2500, 2, 1000);
        JSONObject params = recorded("spinSummary");
        assertEquals("Lucky7", params.getString("slotName"));
        assertEquals(100, first(params.getJSONObject("productsSpent"), "virtualCurrencies", "virtualCurrency").getLong("virtualCurrencyAmount"));
        JSONObject won = first(params.getJSONObject("productsReceived"), "virtualCurrencies", "virtualCurrency");
        assertEquals("Coins", won.getString("virtualCurrencyName"));
        assertEquals(2500, won.getLong("virtualCurrencyAmount"));
        // With 2500 won the spin counts one winning line, and with 0 won (below) it counts none,
        // so the 2 passed in is not the count.
        assertEquals(1, params.getInt("numberWinningLines"));

        DDNAManager.analyticsPlayGame("Lucky7", 100, 0, 2, 900);
        assertEquals(0, recorded("spinSummary").getInt("numberWinningLines"));
    }

    @Test
    public void aPurchaseRecordsCoinsOrOneUnitOfTheProduct() throws Exception {
        DDNAManager.analyticsPurchase("coins_1", "CoinPack", 5000, 499);
        JSONObject params = recorded("transaction");
        assertEquals("PURCHASE", params.getString("transactionType"));
        assertEquals(5000, first(params.getJSONObject("productsReceived"), "virtualCurrencies", "virtualCurrency").getLong("virtualCurrencyAmount"));
        // The 499 is the real money spent, kept as given under realCurrency.
        assertEquals(499, params.getJSONObject("productsSpent").getJSONObject("realCurrency").getInt("realCurrencyAmount"));

        // With no coins, the product itself, vip_1, is received as one item instead of a virtual
        // currency.
        DDNAManager.analyticsPurchase("vip_1", "VIP", 0, 999);
        JSONObject item = first(recorded("transaction").getJSONObject("productsReceived"), "items", "item");
        assertEquals("vip_1", item.getString("itemName"));
        assertEquals(1, item.getInt("itemAmount"));
    }

    @Test
    public void aTransactionRecordsItsNameTypeAndBothProducts() throws Exception {
        DDNAManager.analyticsVBBPurchase("coins_2", "CoinPack", 20000, 150, 900);
        JSONObject params = recorded("transaction");
        assertEquals("VBBPurchase", params.getString("transactionName"));
        assertEquals("TRADE", params.getString("transactionType"));
        JSONObject received = first(params.getJSONObject("productsReceived"), "items", "item");
        assertEquals("coins_2", received.getString("itemName"));
        assertEquals(20000, received.getLong("itemAmount"));
        JSONObject spent = first(params.getJSONObject("productsSpent"), "items", "item");
        // The second amount, 150, is what is spent, recorded as an item named VegasBucks.
        assertEquals("VegasBucks", spent.getString("itemName"));
        assertEquals(150, spent.getLong("itemAmount"));
    }
}
