/*
 * Empty model for the add-result screen that only inherits BaseModel.
 */
package com.selvotra.user.module.address.book.add.result.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

public class AddressBookAddResultModel extends BaseModel {
}
