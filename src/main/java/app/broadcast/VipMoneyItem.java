/*
 * Plain mutable holder for one price card; every field is public and stays null until the screen
 * fills it.
 */
package app.broadcast;

import app.billing.ProductCatalog.ProductInfo;

/**
 * One price card of the VIP screen: plan title, price, currency, the undiscounted price shown
 * struck through, and the product it buys.
 */
public class VipMoneyItem {
    public String title;
    public String money;
    public String moneyType;
    public String originalMoney;
    public ProductInfo product;
}
