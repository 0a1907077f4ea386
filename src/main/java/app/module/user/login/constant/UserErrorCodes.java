/*
 * Registers the user module's error codes and their localized messages in the errorMessages map
 * inherited from app.common.support.ErrorMessages, which is exposed here as messages. The static
 * block runs when UserErrorCodes initializes. Its first read of a UserErrors field initializes
 * that nested class, so every message string is resolved from resources at that moment and kept
 * afterwards. Some codes share one message: 12289 and 6064 give the same text, and so do 6054 and
 * 401004.
 */
package app.module.user.login.constant;

import com.selvotra.user.module.R;

import app.common.support.ErrorMessages;
import app.util2.ResourceUtils;

import java.util.Map;

/**
 * Has no instance members and is used only through its static fields; the superclass provides the
 * shared map.
 */
public class UserErrorCodes extends ErrorMessages {

    /**
     * A compile-time constant, so a read of NO_ERROR is inlined and does not initialize the class
     * or run the registrations below.
     */
    public static final int NO_ERROR = 0;

    /**
     * The shared map of ErrorMessages; the codes below are added to it.
     */
    public static final Map<Integer, String> messages = errorMessages;

    /**
     * Not a constant, so reading it initializes this class and registers the codes below.
     */
    public static int BASE_CODE = NO_ERROR;

    static {
        // Static initializers run in textual order, so messages is already assigned when these
        // puts run. Each put replaces any entry already stored under the same key, including one
        // added elsewhere in the shared map.
        messages.put(12289,  UserErrors.cardNumValidityAlreadyAdded);
        messages.put(12290,  UserErrors.cardNotFound);
        // Codes 5001 to 5106 cover version, account and binding conflicts. 5100, 5101 and 5106
        // separate a conflict over mobile, account name and email.
        messages.put(5001,   UserErrors.versionNotLatest);
        messages.put(5100,   UserErrors.accountOccupiedMobile);
        messages.put(5101,   UserErrors.accountOccupiedAccount);
        messages.put(5102,   UserErrors.accountNotExist);
        messages.put(5103,   UserErrors.bindMobileAlready);
        messages.put(5104,   UserErrors.bindAccountAlready);
        messages.put(5105,   UserErrors.mobileNotRegistered);
        messages.put(5106,   UserErrors.accountOccupiedEmail);
        // Codes 6050 to 6063 are a contiguous block of token, credential, format and lock errors.
        messages.put(6050,   UserErrors.tokenExpired);
        messages.put(6051,   UserErrors.tokenNeedUpdate);
        messages.put(6052,   UserErrors.tokenInvalid);
        messages.put(6053,   UserErrors.accountOrPasswordInvalid);
        messages.put(6054,   UserErrors.verificationCodeInvalid);
        messages.put(6055,   UserErrors.accountFormatInvalid);
        messages.put(6056,   UserErrors.oldPasswordInvalid);
        messages.put(6057,   UserErrors.authenticationCodeInvalid);
        messages.put(6058,   UserErrors.mobileNotBoundYet);
        messages.put(6059,   UserErrors.invalidAccountLength);
        messages.put(6060,   UserErrors.invalidPasswordLength);
        messages.put(6061,   UserErrors.invalidEmailFormat);
        messages.put(6062,   UserErrors.invalidAppId);
        messages.put(6063,   UserErrors.userLocked);
        // Maps to the same message as 12289, so both codes show identical text.
        messages.put(6064,   UserErrors.cardNumValidityAlreadyAdded);
        // 6065 and 6066 are bank-related and use strings from the Bank group of UserErrors.
        messages.put(6065,   UserErrors.companyBankCardNotExist);
        messages.put(6066,   UserErrors.availableAmountInsufficient);
        // Codes 7000 and 7001 cover limits on sending messages.
        messages.put(7000,   UserErrors.messageSentTooFrequently);
        messages.put(7001,   UserErrors.messageSendForbidden);
        // Codes 8001 to 8003 cover orders, and 8101 to 8103 cover balances and transaction IDs.
        messages.put(8001,   UserErrors.orderAlreadyCommitted);
        messages.put(8002,   UserErrors.orderNotExist);
        messages.put(8003,   UserErrors.orderIntervalLimitInvalid);
        messages.put(8101,   UserErrors.beanBagUnavailable);
        messages.put(8102,   UserErrors.transactionIdExists);
        messages.put(8103,   UserErrors.balanceInsufficient);
        // 8150, 8151, 8160 and 8161 each have their own network-error string. Between them, 8152
        // to 8155 give the recharge limits in the order daily amount, minimum, single amount and
        // daily count, and 8156 to 8159 give the same four limits for withdrawals.
        messages.put(8150,   UserErrors.transactionNetworkError8150);
        messages.put(8151,   UserErrors.transactionNetworkError8151);
        messages.put(8152,   UserErrors.rechargeDailyAmountInsufficient);
        messages.put(8153,   UserErrors.rechargeBelowMinAmount);
        messages.put(8154,   UserErrors.rechargeOnceAmountInsufficient);
        messages.put(8155,   UserErrors.rechargeDailyCountInsufficient);
        messages.put(8156,   UserErrors.withdrawDailyAmountInsufficient);
        messages.put(8157,   UserErrors.withdrawBelowMinAmount);
        messages.put(8158,   UserErrors.withdrawOnceAmountInsufficient);
        messages.put(8159,   UserErrors.withdrawDailyCountInsufficient);
        messages.put(8160,   UserErrors.transactionNetworkError8160);
        messages.put(8161,   UserErrors.transactionNetworkError8161);
        // Codes 21000 to 21003 cover USDT address conflicts, ownership and availability.
        messages.put(21000,  UserErrors.usdtAddressOccupied);
        messages.put(21001,  UserErrors.usdtAddressAliasOccupied);
        messages.put(21002,  UserErrors.usdtAddressNotOwned);
        messages.put(21003,  UserErrors.usdtAddressUnavailable);
        // A six-digit code that reuses verificationCodeInvalid, so it shows the same text as 6054.
        messages.put(401004, UserErrors.verificationCodeInvalid);

    }

    /**
     * User 模块常见的错误消息字符串常量
     */
    public static class UserErrors extends MessageStrings {

        /**
         * These fields initialize in textual order when UserErrors first loads. Each one calls
         * getString2 once and keeps the result for the life of the class, so a locale change
         * afterwards is not reflected.
         */
        public static final String cardNumValidityAlreadyAdded = ResourceUtils.getString2(R.string.tips_card_num_validity_already_added);
        public static final String cardNotFound = ResourceUtils.getString2(R.string.tips_card_not_found);

        public static final String versionNotLatest             = ResourceUtils.getString2(R.string.user_error_version_not_latest);
        public static final String accountOccupiedMobile        = ResourceUtils.getString2(R.string.user_error_account_occupied_mobile);
        public static final String accountOccupiedAccount       = ResourceUtils.getString2(R.string.user_error_account_occupied_account);
        public static final String accountNotExist              = ResourceUtils.getString2(R.string.user_error_account_no_exist);
        public static final String bindMobileAlready            = ResourceUtils.getString2(R.string.user_error_bind_mobile_already);
        public static final String bindAccountAlready           = ResourceUtils.getString2(R.string.user_error_bind_account_already);
        public static final String mobileNotRegistered          = ResourceUtils.getString2(R.string.user_error_mobile_has_not_registered_yet);
        public static final String accountOccupiedEmail         = ResourceUtils.getString2(R.string.user_error_account_occupied_email);
        public static final String tokenExpired                 = ResourceUtils.getString2(R.string.user_error_token_expired);
        public static final String tokenNeedUpdate              = ResourceUtils.getString2(R.string.user_error_token_need_update);
        public static final String tokenInvalid                 = ResourceUtils.getString2(R.string.user_error_token_invalid);
        public static final String accountOrPasswordInvalid     = ResourceUtils.getString2(R.string.user_error_account_or_password_invalid);
        public static final String verificationCodeInvalid      = ResourceUtils.getString2(R.string.user_error_verification_code_invalid);
        public static final String accountFormatInvalid         = ResourceUtils.getString2(R.string.user_error_account_format_invalid);
        public static final String oldPasswordInvalid           = ResourceUtils.getString2(R.string.user_error_old_password_invalid);
        public static final String authenticationCodeInvalid    = ResourceUtils.getString2(R.string.user_error_authentication_code_invalid);
        public static final String mobileNotBoundYet            = ResourceUtils.getString2(R.string.user_error_has_not_bind_mobile_yet);

        public static final String invalidAccountLength         = ResourceUtils.getString2(R.string.user_error_invalid_account_length);
        public static final String invalidPasswordLength        = ResourceUtils.getString2(R.string.user_error_invalid_password_length);
        public static final String invalidEmailFormat           = ResourceUtils.getString2(R.string.user_error_invalid_email_format);
        public static final String invalidAppId                 = ResourceUtils.getString2(R.string.user_error_invalid_app_id);
        public static final String userLocked                   = ResourceUtils.getString2(R.string.user_error_user_locked);

        static {
            // This block runs between userLocked and companyBankCardNotExist in initialization
            // order. The string it fetches is not assigned to any field, and no code above maps to
            // it.
            ResourceUtils.getString2(R.string.user_error_bank_card_duplicate_card_no);
        }

        // Bank
        public static final String companyBankCardNotExist      = ResourceUtils.getString2(R.string.user_error_company_bank_card_no_exist);
        /**
         * Registered under code 6066.
         */
        public static final String availableAmountInsufficient  = ResourceUtils.getString2(R.string.user_error_available_amount_insufficient);
        /**
         * Registered under 7000; messageSendForbidden below is registered under 7001.
         */
        public static final String messageSentTooFrequently     = ResourceUtils.getString2(R.string.user_error_message_send_too_frequently);
        public static final String messageSendForbidden         = ResourceUtils.getString2(R.string.user_error_mobile_num_send_message_forbidden);

        /**
         * Codes 8001 to 8003 use this string and the next two.
         */
        public static final String orderAlreadyCommitted        = ResourceUtils.getString2(R.string.user_error_order_has_been_committed_already);
        public static final String orderNotExist                = ResourceUtils.getString2(R.string.user_error_order_no_exist);
        public static final String orderIntervalLimitInvalid    = ResourceUtils.getString2(R.string.user_error_order_interval_limit_invalid);
        /**
         * Registered under code 8101.
         */
        public static final String beanBagUnavailable           = ResourceUtils.getString2(R.string.user_error_bean_bag_no_exist_or_balance_less_than_zero);
        public static final String transactionIdExists          = ResourceUtils.getString2(R.string.user_error_transaction_id_exist_already);
        public static final String balanceInsufficient          = ResourceUtils.getString2(R.string.user_error_balance_insufficient);

        // Cash Transaction
        public static final String transactionNetworkError8150  = ResourceUtils.getString2(R.string.user_error_transaction_network_error_8150);
        /**
         * Registered under 8151; the 8160 and 8161 strings further down are kept separate from
         * these two.
         */
        public static final String transactionNetworkError8151  = ResourceUtils.getString2(R.string.user_error_transaction_network_error_8151);
        /**
         * The recharge strings here and the withdraw strings below map in the same order to
         * 8152–8155 and 8156–8159.
         */
        public static final String rechargeDailyAmountInsufficient  = ResourceUtils.getString2(R.string.user_error_transaction_recharge_daily_remainder_amount_insufficient);
        public static final String rechargeBelowMinAmount           = ResourceUtils.getString2(R.string.user_error_transaction_recharge_amount_less_than_once_min_amount);
        public static final String rechargeOnceAmountInsufficient    = ResourceUtils.getString2(R.string.user_error_transaction_recharge_once_remainder_amount_insufficient);
        public static final String rechargeDailyCountInsufficient    = ResourceUtils.getString2(R.string.user_error_transaction_recharge_daily_remainder_times_insufficient);
        public static final String withdrawDailyAmountInsufficient   = ResourceUtils.getString2(R.string.user_error_transaction_withdraw_daily_remainder_amount_insufficient);
        public static final String withdrawBelowMinAmount            = ResourceUtils.getString2(R.string.user_error_transaction_withdraw_amount_less_than_once_min_amount);
        public static final String withdrawOnceAmountInsufficient    = ResourceUtils.getString2(R.string.user_error_transaction_withdraw_once_remainder_amount_insufficient);
        public static final String withdrawDailyCountInsufficient    = ResourceUtils.getString2(R.string.user_error_transaction_withdraw_daily_remainder_times_insufficient);
        public static final String transactionNetworkError8160  = ResourceUtils.getString2(R.string.user_error_transaction_network_error_8160);
        public static final String transactionNetworkError8161  = ResourceUtils.getString2(R.string.user_error_transaction_network_error_8161);
        // USDT Transaction
        public static final String usdtAddressOccupied          = ResourceUtils.getString2(R.string.user_error_usdt_address_occupied);
        /**
         * The USDT strings map in order to codes 21000 to 21003.
         */
        public static final String usdtAddressAliasOccupied     = ResourceUtils.getString2(R.string.user_error_usdt_address_alias_occupied);
        public static final String usdtAddressNotOwned          = ResourceUtils.getString2(R.string.user_error_usdt_address_not_belong_to_the_user);
        public static final String usdtAddressUnavailable       = ResourceUtils.getString2(R.string.user_error_usdt_address_unavailable);

    }
}
