/*
 * Plain mutable holder for one row's icon, texts and display flags.
 */
package com.selvotra.user.module.bean.db;

public class OneLineItem {
    public int iconRes;
    public String categoryId;
    public String textContent;
    public String textRight;
    public boolean showArrow;
    public boolean showRedDot;
}
