package com.selvotra.user.module.address.book.detail.presenter;

import com.selvotra.user.module.address.book.detail.contract.AddressBookDetailContract;

/*
    通讯录详情
 */
public class AddressBookDetailPresenter extends AddressBookDetailContract.Presenter
{
}
