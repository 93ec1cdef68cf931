package com.deltadna.android.sdk;

/** Part of the DeltaDNA replacement: a transaction event with the products received and spent. */
public class Transaction extends Event {
    public Transaction(String name, String type, Product productsReceived, Product productsSpent) {
        super("transaction");
        putParam("transactionName", name);
        putParam("transactionType", type);
        putParam("productsReceived", productsReceived);
        putParam("productsSpent", productsSpent);
    }
}
