/*
 * Translates the numeric error codes used by the user module into localized message text, and
 * falls back to the common table when a code is not listed here. ErrorCode holds the codes as int
 * constants, and ErrorMessage reads each message once from string resources through AppResUtils.
 * The static block fills the inherited errorMap with code-to-message pairs. getErrorMessage looks
 * in that map first and asks CommonError only when it gets null back. The map is filled during
 * class initialization, so the first real use of UserError is what loads all the strings.
 */
package com.selvotra.user.module.utils;

import com.selvotra.common.mvx.utils.CommonError;
import com.selvotra.user.module.R;
import com.selvotra.utils.AppResUtils;

/**
 * Extends CommonError so the static block can write into the errorMap declared there. Java
 * initializes a superclass before its subclass, so CommonError's static state exists before any
 * put below runs.
 */
public class UserError extends CommonError {
    /**
     * The codes are compile-time int constants, so reading them does not initialize UserError or
     * load any string. The static block repeats these values as literals instead of reading these
     * fields, so a value changed here must also be changed in the matching put.
     */
    public static class ErrorCode extends CommonError.ErrorCode{
        /**BankCard Error Codes*/
        public static final int USER_ERROR_BANK_CARD_ALREADY_ADDED = 0x3001;
        /**
         * 0x3001 and 0x3002 are hexadecimal, 12289 and 12290 in decimal. The static block uses the
         * same two values as keys for the bank card already added and not found messages.
         */
        public static final int USER_ERROR_BANK_CARD_NOT_FOUND = 0x3002;
    
        /** Connection and login error codes*/
        public static final int USER_ERROR_VERSION_NOT_LATEST = 5001;
        /**
         * Each code from 5100 to 5106 is registered in the static block with the ErrorMessage
         * field of the same name.
         */
        public static final int USER_ERROR_ACCOUNT_OCCUPIED_MOBILE	 = 5100;			
        public static final int USER_ERROR_ACCOUNT_OCCUPIED_ACCOUNT = 5101;		
        public static final int USER_ERROR_ACCOUNT_NO_EXIST = 5102;				
        public static final int USER_ERROR_BIND_MOBILE_ALREADY = 5103;			
        public static final int USER_ERROR_BIND_ACCOUNT_ALREADY = 5104;			
        public static final int USER_ERROR_MOBILE_HAS_NOT_REGISTERED_YET = 5105;	
        public static final int USER_ERROR_ACCOUNT_OCCUPIED_EMAIL = 5106;			
       
        /**token Error Codes*/
        public static final int USER_ERROR_TOKEN_EXPIRED = 6050;
        /**
         * The token codes 6050 to 6052 follow the same one-to-one pattern as the login codes.
         */
        public static final int USER_ERROR_TOKEN_NEED_UPDATE = 6051;
        public static final int USER_ERROR_TOKEN_INVALID = 6052;
    	
        /**Verify error codes*/
        public static final int USER_ERROR_ACCOUNT_OR_PASSWORD_INVALID = 6053;
        /**
         * Code 6054 is also reached through the literal key 401004, which has no constant here, so
         * both codes produce the same verification code text.
         */
        public static final int USER_ERROR_VERIFICATION_CODE_INVALID = 6054;
        public static final int USER_ERROR_ACCOUNT_FORMAT_INVALID = 6055;
        public static final int USER_ERROR_OLD_PASSWORD_INVALID = 6056;
        public static final int USER_ERROR_AUTHENTICATION_CODE_INVALID = 6057;
        public static final int USER_ERROR_HAS_NOT_BIND_MOBILE_YET = 6058;
        public static final int USER_ERROR_INVALID_ACCOUNT_LENGTH = 6059;
        public static final int USER_ERROR_INVALID_PASSWORD_LENGTH = 6060;
        public static final int USER_ERROR_INVALID_EMAIL_FORMAT = 6061;
        public static final int USER_ERROR_INVALID_APP_ID = 6062;
        public static final int USER_ERROR_USER_LOCKED = 6063;

        /** Bank error codes*/
        public static final int USER_ERROR_BANK_CARD_DUPLICATE_CARD_NO = 6064;
        /**
         * 6064 to 6066 continue directly after the verify codes. In the map, 6064 resolves to the
         * bank card already added text, the same text that 0x3001 gives.
         */
        public static final int USER_ERROR_COMPANY_BANK_CARD_NO_EXIST = 6065;
        public static final int USER_ERROR_AVAILABLE_AMOUNT_INSUFFICIENT = 6066;
    
        /**SMS error codes*/
        public static final int USER_ERROR_MESSAGE_SEND_TOO_FREQUENTLY = 7000;
        /**
         * The two SMS codes, 7000 and 7001, are registered with their same-named messages.
         */
        public static final int USER_ERROR_MOBILE_NUM_SEND_MESSAGE_FORBIDDEN = 7001;
    
        /**Transaction error codes*/
        public static final int USER_ERROR_ORDER_HAS_BEEN_COMMITTED_ALREADY = 8001;
        /**
         * The transaction codes fall into three runs: 8001 to 8003, 8101 to 8103 and 8150 to 8161.
         * Each code has its own put in the static block.
         */
        public static final int USER_ERROR_ORDER_NO_EXIST = 8002;
        public static final int USER_ERROR_ORDER_INTERVAL_LIMIT_INVALID = 8003;
        public static final int USER_ERROR_BEAN_BAG_NO_EXIST_OR_BALANCE_LESS_THAN_ZERO = 8101;
        public static final int USER_ERROR_TRANSACTION_ID_EXIST_ALREADY = 8102;
        public static final int USER_ERROR_BALANCE_INSUFFICIENT = 8103;
        /**
         * The four NETWORK_ERROR constants carry their number in the name, and each has its own
         * string resource, so their texts can differ.
         */
        public static final int USER_ERROR_TRANSACTION_NETWORK_ERROR_8150 = 8150;
        public static final int USER_ERROR_TRANSACTION_NETWORK_ERROR_8151 = 8151;
        public static final int USER_ERROR_TRANSACTION_RECHARGE_DAILY_REMAINDER_AMOUNT_INSUFFICIENT = 8152;
        public static final int USER_ERROR_TRANSACTION_RECHARGE_AMOUNT_LESS_THAN_ONCE_MIN_AMOUNT = 8153;
        public static final int USER_ERROR_TRANSACTION_RECHARGE_ONCE_REMAINDER_AMOUNT_INSUFFICIENT = 8154;
        public static final int USER_ERROR_TRANSACTION_RECHARGE_DAILY_REMAINDER_TIMES_INSUFFICIENT = 8155;
        public static final int USER_ERROR_TRANSACTION_WITHDRAW_DAILY_REMAINDER_AMOUNT_INSUFFICIENT = 8156;
        public static final int USER_ERROR_TRANSACTION_WITHDRAW_AMOUNT_LESS_THAN_ONCE_MIN_AMOUNT = 8157;
        public static final int USER_ERROR_TRANSACTION_WITHDRAW_ONCE_REMAINDER_AMOUNT_INSUFFICIENT = 8158;
        /**
         * The lower-case withdraw is part of this identifier and of the matching ErrorMessage
         * field, so any reference must spell it exactly this way.
         */
        public static final int USER_ERROR_TRANSACTION_withdraw_DAILY_REMAINDER_TIMES_INSUFFICIENT = 8159;
        public static final int USER_ERROR_TRANSACTION_NETWORK_ERROR_8160 = 8160;
        public static final int USER_ERROR_TRANSACTION_NETWORK_ERROR_8161 = 8161;
    
        /**usdt address error codes*/
        public static final int USER_ERROR_USDT_ADDRESS_OCCUPIED = 21000;
        /**
         * These decimal values, 21000 to 21003, are the same numbers the static block writes as
         * 0x5208 to 0x520B. For example, 0x5208 is 5*4096 + 2*256 + 8 = 21000.
         */
        public static final int USER_ERROR_USDT_ADDRESS_ALIAS_OCCUPIED = 21001;
        public static final int USER_ERROR_USDT_ADDRESS_NOT_BELONG_TO_THE_USER = 21002;
        public static final int USER_ERROR_USDT_ADDRESS_UNAVAILABLE = 21003;

    }
    
    /**
     * Every field calls AppResUtils.getString when this nested class is initialized. The static
     * block of UserError triggers that initialization by reading these fields. The text captured
     * at that moment stays in the fields, so a later change of resources or locale is not
     * reflected in them.
     */
    public static class ErrorMessage extends CommonError.ErrorMessage{
        /**BankCard Error Messages*/
        public static final String USER_ERROR_BANK_CARD_ALREADY_ADDED = AppResUtils.getString(R.string.tips_card_num_validity_already_added);
        /**
         * Like every message here, this string is stored as a plain String, not a resource id, so
         * callers receive ready-to-show text.
         */
        public static final String USER_ERROR_BANK_CARD_NOT_FOUND = AppResUtils.getString(R.string.tips_card_not_found);

        /**Connection and login error messages*/
        public static final String USER_ERROR_VERSION_NOT_LATEST = AppResUtils.getString(R.string.user_error_version_not_latest);
        public static final String USER_ERROR_ACCOUNT_OCCUPIED_MOBILE = AppResUtils.getString(R.string.user_error_account_occupied_mobile);
        public static final String USER_ERROR_ACCOUNT_OCCUPIED_ACCOUNT = AppResUtils.getString(R.string.user_error_account_occupied_account);
        public static final String USER_ERROR_ACCOUNT_NO_EXIST = AppResUtils.getString(R.string.user_error_account_no_exist);
        public static final String USER_ERROR_BIND_MOBILE_ALREADY = AppResUtils.getString(R.string.user_error_bind_mobile_already);
        public static final String USER_ERROR_BIND_ACCOUNT_ALREADY = AppResUtils.getString(R.string.user_error_bind_account_already);
        public static final String USER_ERROR_MOBILE_HAS_NOT_REGISTERED_YET = AppResUtils.getString(R.string.user_error_mobile_has_not_registered_yet);
        public static final String USER_ERROR_ACCOUNT_OCCUPIED_EMAIL = AppResUtils.getString(R.string.user_error_account_occupied_email);   
       
        /**token Error messages*/
        public static final String USER_ERROR_TOKEN_EXPIRED = AppResUtils.getString(R.string.user_error_token_expired);
        /**
         * The token messages are kept in separate resources, so an expired, outdated or invalid
         * token each gets its own wording.
         */
        public static final String USER_ERROR_TOKEN_NEED_UPDATE = AppResUtils.getString(R.string.user_error_token_need_update);
        public static final String USER_ERROR_TOKEN_INVALID = AppResUtils.getString(R.string.user_error_token_invalid);
    	
        /**Verify error messages*/
        public static final String USER_ERROR_ACCOUNT_OR_PASSWORD_INVALID = AppResUtils.getString(R.string.user_error_account_or_password_invalid);
        /**
         * This field serves two keys in the map: 6054 and 401004.
         */
        public static final String USER_ERROR_VERIFICATION_CODE_INVALID = AppResUtils.getString(R.string.user_error_verification_code_invalid);
        public static final String USER_ERROR_ACCOUNT_FORMAT_INVALID = AppResUtils.getString(R.string.user_error_account_format_invalid);
        public static final String USER_ERROR_OLD_PASSWORD_INVALID = AppResUtils.getString(R.string.user_error_old_password_invalid);
        public static final String USER_ERROR_AUTHENTICATION_CODE_INVALID = AppResUtils.getString(R.string.user_error_authentication_code_invalid);
        public static final String USER_ERROR_HAS_NOT_BIND_MOBILE_YET = AppResUtils.getString(R.string.user_error_has_not_bind_mobile_yet);
        public static final String USER_ERROR_INVALID_ACCOUNT_LENGTH = AppResUtils.getString(R.string.user_error_invalid_account_length);
        public static final String USER_ERROR_INVALID_PASSWORD_LENGTH = AppResUtils.getString(R.string.user_error_invalid_password_length);
        public static final String USER_ERROR_INVALID_EMAIL_FORMAT = AppResUtils.getString(R.string.user_error_invalid_email_format);
        public static final String USER_ERROR_INVALID_APP_ID = AppResUtils.getString(R.string.user_error_invalid_app_id);
        public static final String USER_ERROR_USER_LOCKED = AppResUtils.getString(R.string.user_error_user_locked);
    	
        /**Bank error messages*/
        public static final String USER_ERROR_BANK_CARD_DUPLICATE_CARD_NO = AppResUtils.getString(R.string.user_error_bank_card_duplicate_card_no);
        public static final String USER_ERROR_COMPANY_BANK_CARD_NO_EXIST = AppResUtils.getString(R.string.user_error_company_bank_card_no_exist);
        public static final String USER_ERROR_AVAILABLE_AMOUNT_INSUFFICIENT = AppResUtils.getString(R.string.user_error_available_amount_insufficient);
    	
        /**SMS error messages*/
        public static final String USER_ERROR_MESSAGE_SEND_TOO_FREQUENTLY = AppResUtils.getString(R.string.user_error_message_send_too_frequently);
        public static final String USER_ERROR_MOBILE_NUM_SEND_MESSAGE_FORBIDDEN = AppResUtils.getString(R.string.user_error_mobile_num_send_message_forbidden);
    	
        /**Transaction error messages*/
        public static final String USER_ERROR_ORDER_HAS_BEEN_COMMITTED_ALREADY = AppResUtils.getString(R.string.user_error_order_has_been_committed_already);
        public static final String USER_ERROR_ORDER_NO_EXIST = AppResUtils.getString(R.string.user_error_order_no_exist);
        public static final String USER_ERROR_ORDER_INTERVAL_LIMIT_INVALID = AppResUtils.getString(R.string.user_error_order_interval_limit_invalid);
    	
        public static final String USER_ERROR_BEAN_BAG_NO_EXIST_OR_BALANCE_LESS_THAN_ZERO = AppResUtils.getString(R.string.user_error_bean_bag_no_exist_or_balance_less_than_zero);
        public static final String USER_ERROR_TRANSACTION_ID_EXIST_ALREADY = AppResUtils.getString(R.string.user_error_transaction_id_exist_already);
        public static final String USER_ERROR_BALANCE_INSUFFICIENT = AppResUtils.getString(R.string.user_error_balance_insufficient);
        /**
         * The network error resource names keep the numeric suffix of their codes, so each of
         * 8150, 8151, 8160 and 8161 can be given distinct text.
         */
        public static final String USER_ERROR_TRANSACTION_NETWORK_ERROR_8150 = AppResUtils.getString(R.string.user_error_transaction_network_error_8150);
        public static final String USER_ERROR_TRANSACTION_NETWORK_ERROR_8151 = AppResUtils.getString(R.string.user_error_transaction_network_error_8151);
        public static final String USER_ERROR_TRANSACTION_RECHARGE_DAILY_REMAINDER_AMOUNT_INSUFFICIENT = AppResUtils.getString(R.string.user_error_transaction_recharge_daily_remainder_amount_insufficient);
        public static final String USER_ERROR_TRANSACTION_RECHARGE_AMOUNT_LESS_THAN_ONCE_MIN_AMOUNT = AppResUtils.getString(R.string.user_error_transaction_recharge_amount_less_than_once_min_amount);
        public static final String USER_ERROR_TRANSACTION_RECHARGE_ONCE_REMAINDER_AMOUNT_INSUFFICIENT = AppResUtils.getString(R.string.user_error_transaction_recharge_once_remainder_amount_insufficient);
        public static final String USER_ERROR_TRANSACTION_RECHARGE_DAILY_REMAINDER_TIMES_INSUFFICIENT = AppResUtils.getString(R.string.user_error_transaction_recharge_daily_remainder_times_insufficient);
        public static final String USER_ERROR_TRANSACTION_WITHDRAW_DAILY_REMAINDER_AMOUNT_INSUFFICIENT = AppResUtils.getString(R.string.user_error_transaction_withdraw_daily_remainder_amount_insufficient);
        public static final String USER_ERROR_TRANSACTION_WITHDRAW_AMOUNT_LESS_THAN_ONCE_MIN_AMOUNT = AppResUtils.getString(R.string.user_error_transaction_withdraw_amount_less_than_once_min_amount);
        public static final String USER_ERROR_TRANSACTION_WITHDRAW_ONCE_REMAINDER_AMOUNT_INSUFFICIENT = AppResUtils.getString(R.string.user_error_transaction_withdraw_once_remainder_amount_insufficient);
        /**
         * The lower-case withdraw matches
         * ErrorCode.USER_ERROR_TRANSACTION_withdraw_DAILY_REMAINDER_TIMES_INSUFFICIENT, and the
         * put for 8159 refers to it.
         */
        public static final String USER_ERROR_TRANSACTION_withdraw_DAILY_REMAINDER_TIMES_INSUFFICIENT = AppResUtils.getString(R.string.user_error_transaction_withdraw_daily_remainder_times_insufficient);
        public static final String USER_ERROR_TRANSACTION_NETWORK_ERROR_8160 = AppResUtils.getString(R.string.user_error_transaction_network_error_8160);
        public static final String USER_ERROR_TRANSACTION_NETWORK_ERROR_8161 = AppResUtils.getString(R.string.user_error_transaction_network_error_8161);
    
    
        /**usdt address error messages*/
        public static final String USER_ERROR_USDT_ADDRESS_OCCUPIED = AppResUtils.getString(R.string.user_error_usdt_address_occupied);
        /**
         * The static block registers the four USDT address messages under the hexadecimal keys
         * 0x5208 to 0x520B.
         */
        public static final String USER_ERROR_USDT_ADDRESS_ALIAS_OCCUPIED = AppResUtils.getString(R.string.user_error_usdt_address_alias_occupied);
        public static final String USER_ERROR_USDT_ADDRESS_NOT_BELONG_TO_THE_USER = AppResUtils.getString(R.string.user_error_usdt_address_not_belong_to_the_user);
        public static final String USER_ERROR_USDT_ADDRESS_UNAVAILABLE = AppResUtils.getString(R.string.user_error_usdt_address_unavailable);
    }

    static {
        /**error-code*/
        errorMap.put(0x3001, ErrorMessage.USER_ERROR_BANK_CARD_ALREADY_ADDED);
        // Keys are int literals copied from ErrorCode, and nothing checks that a key is new. If
        // errorMap has the usual Map semantics, a repeated key, or one already present from
        // CommonError, keeps the text of the last put.
        errorMap.put(0x3002, ErrorMessage.USER_ERROR_BANK_CARD_NOT_FOUND);

        /** Connection and login error codes*/
        errorMap.put(5001, ErrorMessage.USER_ERROR_VERSION_NOT_LATEST);
        // Each of 5100 to 5106 maps to the message whose name matches its ErrorCode constant.
        errorMap.put(5100, ErrorMessage.USER_ERROR_ACCOUNT_OCCUPIED_MOBILE);	
        errorMap.put(5101, ErrorMessage.USER_ERROR_ACCOUNT_OCCUPIED_ACCOUNT);	
        errorMap.put(5102, ErrorMessage.USER_ERROR_ACCOUNT_NO_EXIST);			
        errorMap.put(5103, ErrorMessage.USER_ERROR_BIND_MOBILE_ALREADY);		
        errorMap.put(5104, ErrorMessage.USER_ERROR_BIND_ACCOUNT_ALREADY);		
        errorMap.put(5105, ErrorMessage.USER_ERROR_MOBILE_HAS_NOT_REGISTERED_YET);
        errorMap.put(5106, ErrorMessage.USER_ERROR_ACCOUNT_OCCUPIED_EMAIL);    
       
        /**token Error Codes*/
        errorMap.put(6050, ErrorMessage.USER_ERROR_TOKEN_EXPIRED);
        // Once this block has run, getErrorMessage(6051) finds this entry and returns the token
        // need update text without asking CommonError.
        errorMap.put(6051, ErrorMessage.USER_ERROR_TOKEN_NEED_UPDATE);
        errorMap.put(6052, ErrorMessage.USER_ERROR_TOKEN_INVALID);
    	
        /**Verify error codes*/
        errorMap.put(6053, ErrorMessage.USER_ERROR_ACCOUNT_OR_PASSWORD_INVALID);
        // This is the first of two keys, 6054 and 401004, that share the verification code
        // message.
        errorMap.put(6054, ErrorMessage.USER_ERROR_VERIFICATION_CODE_INVALID);
        errorMap.put(6055, ErrorMessage.USER_ERROR_ACCOUNT_FORMAT_INVALID);
        errorMap.put(6056, ErrorMessage.USER_ERROR_OLD_PASSWORD_INVALID);
        errorMap.put(6057, ErrorMessage.USER_ERROR_AUTHENTICATION_CODE_INVALID);
        errorMap.put(6058, ErrorMessage.USER_ERROR_HAS_NOT_BIND_MOBILE_YET);
        errorMap.put(6059, ErrorMessage.USER_ERROR_INVALID_ACCOUNT_LENGTH);
        errorMap.put(6060, ErrorMessage.USER_ERROR_INVALID_PASSWORD_LENGTH);
        errorMap.put(6061, ErrorMessage.USER_ERROR_INVALID_EMAIL_FORMAT);
        errorMap.put(6062, ErrorMessage.USER_ERROR_INVALID_APP_ID);
        // 6063 closes the verify run, and the keys continue at 6064 with the bank card entries
        // below.
        errorMap.put(6063, ErrorMessage.USER_ERROR_USER_LOCKED);

        /**BankCard error code*/
        errorMap.put(6064, ErrorMessage.USER_ERROR_BANK_CARD_ALREADY_ADDED);         //Duplicate bank card number
        // 6065 and 6066 map to the messages of their own names, while 6064 above reuses the bank
        // card already added text.
        errorMap.put(6065, ErrorMessage.USER_ERROR_COMPANY_BANK_CARD_NO_EXIST);
        errorMap.put(6066, ErrorMessage.USER_ERROR_AVAILABLE_AMOUNT_INSUFFICIENT);
    	
        /**SMS errorcode*/
        errorMap.put(7000, ErrorMessage.USER_ERROR_MESSAGE_SEND_TOO_FREQUENTLY);
        // A code such as 7002 has no entry here, so getErrorMessage passes it to
        // CommonError.getErrorMessage.
        errorMap.put(7001, ErrorMessage.USER_ERROR_MOBILE_NUM_SEND_MESSAGE_FORBIDDEN);
    
        /**transaction errorcode*/
        errorMap.put(8001, ErrorMessage.USER_ERROR_ORDER_HAS_BEEN_COMMITTED_ALREADY);
        errorMap.put(8002, ErrorMessage.USER_ERROR_ORDER_NO_EXIST);
        errorMap.put(8003, ErrorMessage.USER_ERROR_ORDER_INTERVAL_LIMIT_INVALID); 		      
        errorMap.put(8101, ErrorMessage.USER_ERROR_BEAN_BAG_NO_EXIST_OR_BALANCE_LESS_THAN_ZERO);
        errorMap.put(8102, ErrorMessage.USER_ERROR_TRANSACTION_ID_EXIST_ALREADY);
        errorMap.put(8103, ErrorMessage.USER_ERROR_BALANCE_INSUFFICIENT);
        // For example, getErrorMessage(8150) finds this entry and returns the text read from
        // user_error_transaction_network_error_8150.
        errorMap.put(8150, ErrorMessage.USER_ERROR_TRANSACTION_NETWORK_ERROR_8150);
        errorMap.put(8151, ErrorMessage.USER_ERROR_TRANSACTION_NETWORK_ERROR_8151);
        errorMap.put(8152, ErrorMessage.USER_ERROR_TRANSACTION_RECHARGE_DAILY_REMAINDER_AMOUNT_INSUFFICIENT);
        errorMap.put(8153, ErrorMessage.USER_ERROR_TRANSACTION_RECHARGE_AMOUNT_LESS_THAN_ONCE_MIN_AMOUNT);
        errorMap.put(8154, ErrorMessage.USER_ERROR_TRANSACTION_RECHARGE_ONCE_REMAINDER_AMOUNT_INSUFFICIENT);
        errorMap.put(8155, ErrorMessage.USER_ERROR_TRANSACTION_RECHARGE_DAILY_REMAINDER_TIMES_INSUFFICIENT);
        errorMap.put(8156, ErrorMessage.USER_ERROR_TRANSACTION_WITHDRAW_DAILY_REMAINDER_AMOUNT_INSUFFICIENT);
        errorMap.put(8157, ErrorMessage.USER_ERROR_TRANSACTION_WITHDRAW_AMOUNT_LESS_THAN_ONCE_MIN_AMOUNT);
        errorMap.put(8158, ErrorMessage.USER_ERROR_TRANSACTION_WITHDRAW_ONCE_REMAINDER_AMOUNT_INSUFFICIENT);
        // This line reads the field with the lower-case withdraw in its name, and that field holds
        // the daily remaining withdraw times text.
        errorMap.put(8159, ErrorMessage.USER_ERROR_TRANSACTION_withdraw_DAILY_REMAINDER_TIMES_INSUFFICIENT);
        errorMap.put(8160, ErrorMessage.USER_ERROR_TRANSACTION_NETWORK_ERROR_8160);
        errorMap.put(8161, ErrorMessage.USER_ERROR_TRANSACTION_NETWORK_ERROR_8161);
    
        /**USDT Error code*/
        errorMap.put(0x5208, ErrorMessage.USER_ERROR_USDT_ADDRESS_OCCUPIED);
        // 0x5209 equals 21001, the value of ErrorCode.USER_ERROR_USDT_ADDRESS_ALIAS_OCCUPIED, so
        // the hex keys and the decimal constants line up.
        errorMap.put(0x5209, ErrorMessage.USER_ERROR_USDT_ADDRESS_ALIAS_OCCUPIED);
        errorMap.put(0x520A, ErrorMessage.USER_ERROR_USDT_ADDRESS_NOT_BELONG_TO_THE_USER);
        errorMap.put(0x520B, ErrorMessage.USER_ERROR_USDT_ADDRESS_UNAVAILABLE);
    
        // 401004 has no ErrorCode constant, and the message it returns is the same one registered
        // for 6054.
        errorMap.put(401004, ErrorMessage.USER_ERROR_VERIFICATION_CODE_INVALID);
    }
    
    /**
     * Being static, this method is chosen by the class named at the call site, not by the type of
     * any instance. A call written as UserError.getErrorMessage therefore uses the user table
     * first.
     */
    public static String getErrorMessage(int errorCode) {
        // A missing key and a key stored with a null value both give null here, and both fall
        // through to the common lookup.
        String ret = errorMap.get(errorCode);
        if(ret == null) {
            // Whatever CommonError returns, including null when it has no text either, is returned
            // to the caller unchanged.
            ret = CommonError.getErrorMessage(errorCode);
        }
        return ret;
    }
}
