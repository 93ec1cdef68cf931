package com.deltadna.android.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the DeltaDNA replacement: the virtual currencies, items and real currency of one side of
 * a transaction, with their names, types and amounts.
 */
public class Product {
    final Map<String, Object> content = new LinkedHashMap<String, Object>();

    public Product addItem(String name, String type, long amount) {
        return add("items", "item", "itemName", name, "itemType", type, "itemAmount", amount);
    }

    public Product addVirtualCurrency(String name, String type, long amount) {
        return add("virtualCurrencies", "virtualCurrency", "virtualCurrencyName", name,
                "virtualCurrencyType", type, "virtualCurrencyAmount", amount);
    }

    public Product setRealCurrency(String type, long amount) {
        Map<String, Object> realCurrency = new LinkedHashMap<String, Object>();
        realCurrency.put("realCurrencyType", type);
        realCurrency.put("realCurrencyAmount", amount);
        content.put("realCurrency", realCurrency);
        return this;
    }

    @SuppressWarnings("unchecked")
    private Product add(String listKey, String entryKey, String nameKey, String name,
            String typeKey, String type, String amountKey, long amount) {
        Map<String, Object> fields = new LinkedHashMap<String, Object>();
        fields.put(nameKey, name);
        fields.put(typeKey, type);
        fields.put(amountKey, amount);
        Map<String, Object> entry = new LinkedHashMap<String, Object>();
        entry.put(entryKey, fields);
        List<Object> list = (List<Object>) content.get(listKey);
        if (list == null) {
            list = new ArrayList<Object>();
            content.put(listKey, list);
        }
        list.add(entry);
        return this;
    }
}
