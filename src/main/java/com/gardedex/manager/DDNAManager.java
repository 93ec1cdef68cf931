package com.gardedex.manager;

import com.deltadna.android.sdk.BigProduct;
import com.deltadna.android.sdk.DDNA;
import com.deltadna.android.sdk.Event;
import com.deltadna.android.sdk.Product;
import com.deltadna.android.sdk.Transaction;

public class DDNAManager {
    private final static String TAG = "DDNAManager";
    
    //
    // log a spin event to DDNA
    //    gameName : name of game
    //    bet : the amount of the total bet
    //    winAmount : the amount won in the round
    //    betMultiple : the amount per line
    //    startCredits : the player's credits at the start of the spin
    //
    public static void analyticsPlayGame(String gameName, long bet, long winAmount, long betMultiple, long startCredits) {
        
        // linesBet is always sent as 50, whatever the arguments. numberWinningLines is only a
        // won/lost flag: a win of 2500 sends 1 and a win of 0 sends 0. Coin amounts go in
        // BigProduct as long values.
        DDNA.instance().recordEvent(new Event("spinSummary")
        .putParam("productsReceived", new BigProduct()
            .addVirtualCurrency("Coins", "GRIND", winAmount))
        .putParam("productsSpent", new BigProduct()
            .addVirtualCurrency("Coins", "GRIND", bet))
        .putParam("slotName", gameName)
        .putParam("linesBet", 50)
        .putParam("betPerLine", betMultiple)
        .putParam("numberWinningLines", winAmount>0?1:0)
        .putParam("startVirtualCurrencyAmount", startCredits));
    }
    
    //
    // log a level up
    //    level : the player's new level
    //
    public static void analyticsLevelUp(int level) {
        // levelUpName is always "PlayerLevel"; only the level number varies.
        DDNA.instance().recordEvent(new Event("levelUp")
        .putParam("userLevel", level)
        .putParam("levelUpName", "PlayerLevel"));
    }
    
    //
    // log an item used
    //   itemName :
    //
    public static void analyticsUseItem(String source, String itemType, String itemName, int count, long coinsEarned) {
        // Logged as a TRADE named by source. Coins earned are received as a long in BigProduct.
        // The item and its int count are what was spent.
        DDNA.instance().recordEvent(new Transaction(source, "TRADE",
                new BigProduct().addItem("Coins", "GRIND", coinsEarned),
                new Product().addItem(itemName, itemType, count)));
    }
    
    /**
     * A TRADE where coins are received and nothing is spent, hence the empty Product.
     */
    public static void analyticsSource(String source, long coinsEarned) {
        DDNA.instance().recordEvent(new Transaction(source, "TRADE",
                new BigProduct().addItem("Coins", "GRIND", coinsEarned),
                new Product()));
    }
    
    /**
     * Like analyticsSource, but the amount received is premium currency counted in pennies.
     */
    public static void analyticsVBBSource(String source, long penniesEarned) {
        DDNA.instance().recordEvent(new Transaction(source, "TRADE",
                new BigProduct().addItem("VegasBucks", "PREMIUM", penniesEarned),
                new Product()));
    }
    
    /**
     * The bought product is received and VegasBucks pennies are spent. startPennies is not
     * recorded.
     */
    public static void analyticsVBBPurchase(String productID, String productTypeName, long awardQuantity, long penniesSpent, long startPennies) {
        DDNA.instance().recordEvent(new Transaction("VBBPurchase", "TRADE",
                new BigProduct().addItem(productID, productTypeName, awardQuantity),
                new BigProduct().addItem("VegasBucks", "PREMIUM", penniesSpent)));
    }
    
    //
    // log UI activity
    //
    public static void analyticsUI(String UIName, String UILocation, String userAccountID, long userCredits, int userLevel) {
        //
        //    userCredits : current number of credits
        //    UIName : which UI was interacted with
        //    UILocation : where in the UI the user interacted
        //    userAccountID : the player's account ID
        //
        DDNA.instance().recordEvent(new Event("uiInteraction")
        .putParam("userCredits", userCredits)
        .putParam("userLevel", userLevel)
        .putParam("UIName", UIName)
        .putParam("UILocation", UILocation)
        .putParam("userAccountID", userAccountID)
        .putParam("UIAction", "Button")
        .putParam("UIType", "Button"));
    }
    
    //
    // log a poker play event
    //     gameName : name of the game/event
    //     totalWager : total amount wagered
    //     wagerPerHand : amount wagered per hand
    //     winAmount : amount of coins won (0 if none)
    //     handCount : 1 for single play, more for multi-hand play
    //     startCredits : amount of credits player has now
    //     playerUUID : player account ID
    //     userLevel : the player's level
    //     userXP : the player's current xp
    //
    public static void analyticsPlayPoker(String gameName, long totalWager, long wagerPerHand, long winAmount, int handCount, long startCredits, String playerUUID, int userLevel, long userXP) {
        // Every argument is sent as its own parameter, with winAmount sent under the key
        // pokerWinAmount.
        DDNA.instance().recordEvent(new Event("pokerSummary")
        .putParam("gameName", gameName)
        .putParam("totalWager", totalWager)
        .putParam("wagerPerHand", wagerPerHand)
        .putParam("pokerWinAmount", winAmount)
        .putParam("handCount", handCount)
        .putParam("startVirtualCurrencyAmount", startCredits)
        .putParam("userAccountID", playerUUID)
        .putParam("userLevel", userLevel)
        .putParam("userXP", userXP));
    }
    
    //
    // log a $ purchase event
    //    productID : product ID in app store
    //    awardQuantity : amount credited to player
    //    penniesSpent : how many pennies spent (divide pennies by 100 to get dollars)
    //
    public static void analyticsPurchase(String productID, String productTypeName, long awardQuantity, long penniesSpent) {
        // A positive awardQuantity is logged as coins received. Zero or less is logged as one unit
        // of the product item instead.
        if (awardQuantity > 0) {
            // penniesSpent is cast to int, so $4.99 goes as 499, and values above
            // Integer.MAX_VALUE wrap.
            DDNA.instance().recordEvent(new Transaction("Buy Product", "PURCHASE",
                    new BigProduct().addVirtualCurrency("Coins", "GRIND", awardQuantity),
                    new BigProduct().setRealCurrency("USD", (int)(penniesSpent))));
        } else {
            DDNA.instance().recordEvent(new Transaction("Buy Product", "PURCHASE",
                    new BigProduct().addItem(productID, productTypeName, 1),
                    new BigProduct().setRealCurrency("USD", (int)(penniesSpent))));
        }
    }
}
