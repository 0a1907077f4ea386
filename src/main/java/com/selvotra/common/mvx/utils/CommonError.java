/*
 * Maps numeric result codes to readable messages. ErrorCode holds the numbers and ErrorMessage the
 * texts, each text read from the app's string resources through AppResUtils. The static block of
 * the outer class pairs every code with its text in errorMap, and getErrorMessage looks a code up
 * there. A code with no entry gets the unknown-error text used as a format pattern, with the code
 * passed as its argument.
 */
package com.selvotra.common.mvx.utils;

import com.selvotra.common.mvx.R;
import com.selvotra.utils.AppResUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The first use of CommonError runs its static block. That block reads every ErrorMessage field,
 * so ErrorMessage is initialized too and AppResUtils.getString runs once per text. The texts are
 * fixed at that moment: the fields are final, so a later change in the resources is not seen while
 * the class stays loaded.
 */
public class CommonError {

    /**
     * Numeric codes. The three-digit values are HTTP status numbers (200, 204, 400, 401, 403, 404,
     * 408, 500, 504) or sit in a 600 range for business failures. The six-digit values are
     * sub-codes built as parent × 1000 + n; for example, 401002 = 401 × 1000 + 2. All are
     * compile-time constants, so callers get them inlined and must be recompiled if a value
     * changes. Each value must stay unique, because errorMap keys on it and a second put with the
     * same code would overwrite the first text.
     */
    public static class ErrorCode {
        /**
         * 请求成功
         */
        public final static int COMMON_SUCCESS = 200;
        /**
         * 请求成功，无数据返回
         */
        public final static int COMMON_SUCCESS_WITHOUT_DATA = 204;
        /**
         * 请求超时
         */
        public final static int COMMON_ERROR_REQUEST_TIME_OUT = 408;
        /**
         * 网关请求业务接口超时
         */
        public final static int COMMON_ERROR_ENDPOINT_REQUEST_TIME_OUT = 504;
        /**
         * 请求错误
         */
        public static final int COMMON_ERROR_BAD_REQUEST = 400;
        /**
         * 未授权错误
         */
        public static final int COMMON_ERROR_UNAUTHORIZED_ERROR = 401;
        /**
         * Sub-codes 401001 to 401006 are separate map keys, so looking up 401001 returns its own
         * text, not the text for 401.
         */
        public static final int COMMON_ERROR_USER_OR_PASS_ERROR = 401001;
        public static final int COMMON_ERROR_TOKEN_EXPIRED_ERROR = 401002;
        public static final int COMMON_ERROR_TOKEN_VERIFIER_ERROR = 401003;
        public static final int COMMON_ERROR_CODE_VERIFIER_ERROR = 401004;
        public static final int COMMON_ERROR_USER_MODE_ERROR = 401005;
        public static final int COMMON_ERROR_SEND_CODE_ERROR = 401006;
        /**
         * 接口权限错误
         */
        public static final int COMMON_ERROR_FORBIDDEN_ERROR = 403;
        /**
         * 没有权限
         */
        public static final int COMMON_ERROR_NO_AUTHORIZED_ERROR = 403001;

        /**
         * 找不到文件
         */
        public static final int COMMON_ERROR_FILE_NOT_FOUND_ERROR = 404;
        /**
         * 服务器异常
         */
        public static final int COMMON_ERROR_INTERNAL_SERVER_ERROR = 500;
        /**
         * 通用业务错误
         */
        public static final int COMMON_ERROR_COMMON_BUSINESS_ERROR = 600;
        /**
         * Sub-code of 600 with its own entry; getErrorMessage(600001) never falls back to the 600
         * text.
         */
        public static final int COMMON_ERROR_COMMON_UNRECOGNIZED_ERROR = 600001;
        /**
         * 持久对象异常
         */
        public static final int COMMON_ERROR_OBJECT_PERSIST_ERROR = 601;
        /**
         * 持久序列化保存异常
         */
        public static final int COMMON_ERROR_PERSIST_SAVE_ERROR = 601001;
        /**
         * 持久对象空异常
         */
        public static final int COMMON_ERROR_PERSIST_NULL_ERROR = 601002;
        /**
         * 持久对象不存在异常
         */
        public static final int COMMON_ERROR_PERSIST_NOT_EXISTS_ERROR = 601003;
        /**
         * 持久对象已经存在异常
         */
        public static final int COMMON_ERROR_PERSIST_ALREADY_EXISTS_ERROR = 601004;
        /**
         * 内部接口调用异常
         */
        public static final int COMMON_ERROR_SERVICE_INVOKE_ERROR = 602;
        /**
         * 远程调用异常
         */
        public static final int COMMON_ERROR_REMOTE_HTTP_INVOKE_ERROR = 602001;
        /**
         * 资源解析异常
         */
        public static final int COMMON_ERROR_RESOURCE_PARSE_ERROR = 603;
        /**
         * 资源标识符解析异常
         */
        public static final int COMMON_ERROR_RESOURCE_IDENTIFIER_PARSE_ERROR = 603001;
        /**
         * 参数错误
         */
        public static final int COMMON_ERROR_PARAMETER_INVALID_ERROR = 604;
        /**
         * 参数为空
         */
        public static final int COMMON_ERROR_PARAMETER_NULL_ERROR = 604001;
        /**
         * 参数无效
         */
        public static final int COMMON_ERROR_PARAMETER_METHOD_ARGUMENT_NOT_VALID = 604002;
        /**
         * 参数绑定异常
         */
        public static final int COMMON_ERROR_PARAMETER_BIND_EXCEPTION = 604003;
        /**
         * 请求中参数缺失
         */
        public static final int COMMON_ERROR_PARAMETER_MISSING_IN_REQUEST = 604004;
        /**
         * 请求URL中缺少参数
         */
        public static final int COMMON_ERROR_PARAMETER_MISSING_IN_REQUEST_PATH = 604005;
        /**
         * 未知异常
         */
        public final static int COMMON_ERROR_UNKNOWN = 5000;
        /**
         * 数据库操作失败
         */
        public final static int COMMON_ERROR_DATABASE_OPERATION_FAILED = 4000;
        /**
         * 缓存版本Token为空
         */
        public final static int COMMON_ERROR_CACHE_TOKEN_NO_EXIST = 3000;

    }

    /**
     * Display texts, one per ErrorCode constant of the same name. Each is resolved through
     * AppResUtils.getString when this nested class is first used, at the latest when CommonError's
     * static block reads from it. Unlike ErrorCode, these are not compile-time constants, so every
     * read goes through this class. COMMON_ERROR_UNKNOWN is not shown as-is: it is handed to
     * String.format as a pattern, with a numeric code as its argument.
     */
    public static class ErrorMessage {

        /**
         * 请求成功
         */
        public final static String COMMON_SUCCESS = AppResUtils.getString(R.string.common_success);
        /**
         * 请求成功，无数据返回
         */
        public final static String COMMON_SUCCESS_WITHOUT_DATA = AppResUtils.getString(R.string.common_success_without_data);
        /**
         * 请求超时
         */
        public final static String COMMON_ERROR_REQUEST_TIME_OUT = AppResUtils.getString(R.string.common_error_request_time_out);
        /**
         * 网关请求业务接口超时
         */
        public final static String COMMON_ERROR_ENDPOINT_REQUEST_TIME_OUT = AppResUtils.getString(R.string.common_error_endpoint_request_time_out);
        /**
         * 请求错误
         */
        public static final String COMMON_ERROR_BAD_REQUEST = AppResUtils.getString(R.string.common_error_bad_request);
        /**
         * 未授权错误
         */
        public static final String COMMON_ERROR_UNAUTHORIZED_ERROR = AppResUtils.getString(R.string.common_error_unauthorized_error);
        /**
         * Texts for the 401 sub-codes, paired in errorMap with ErrorCode 401001 to 401006 in the
         * same order.
         */
        public static final String COMMON_ERROR_USER_OR_PASS_ERROR = AppResUtils.getString(R.string.common_error_user_or_pass_error);
        public static final String COMMON_ERROR_TOKEN_EXPIRED_ERROR = AppResUtils.getString(R.string.common_error_token_expired_error);
        public static final String COMMON_ERROR_TOKEN_VERIFIER_ERROR = AppResUtils.getString(R.string.common_error_token_verifier_error);
        public static final String COMMON_ERROR_CODE_VERIFIER_ERROR = AppResUtils.getString(R.string.common_error_code_verifier_error);
        public static final String COMMON_ERROR_USER_MODE_ERROR = AppResUtils.getString(R.string.common_error_user_mode_error);
        public static final String COMMON_ERROR_SEND_CODE_ERROR = AppResUtils.getString(R.string.common_error_send_code_error);
        /**
         * 接口权限错误
         */
        public static final String COMMON_ERROR_FORBIDDEN_ERROR = AppResUtils.getString(R.string.common_error_forbidden_error);
        /**
         * 没有权限
         */
        public static final String COMMON_ERROR_NO_AUTHORIZED_ERROR = AppResUtils.getString(R.string.common_error_no_authorized_error);

        /**
         * 找不到文件
         */
        public static final String COMMON_ERROR_FILE_NOT_FOUND_ERROR = AppResUtils.getString(R.string.common_error_file_not_found_error);
        /**
         * 服务器异常
         */
        public static final String COMMON_ERROR_INTERNAL_SERVER_ERROR = AppResUtils.getString(R.string.common_error_internal_server_error);
        /**
         * 通用业务错误
         */
        public static final String COMMON_ERROR_COMMON_BUSINESS_ERROR = AppResUtils.getString(R.string.common_error_common_business_error);
        /**
         * Adding a new code takes three matching steps: a constant in ErrorCode, a field here, and
         * a put in the static block. Without the put, getErrorMessage falls back to the
         * unknown-error text for that code.
         */
        public static final String COMMON_ERROR_COMMON_UNRECOGNIZED_ERROR = AppResUtils.getString(R.string.common_error_common_unrecognized_error);
        /**
         * 持久对象异常
         */
        public static final String COMMON_ERROR_OBJECT_PERSIST_ERROR = AppResUtils.getString(R.string.common_error_object_persist_error);
        /**
         * 持久序列化保存异常
         */
        public static final String COMMON_ERROR_PERSIST_SAVE_ERROR = AppResUtils.getString(R.string.common_error_persist_save_error);
        /**
         * 持久对象空异常
         */
        public static final String COMMON_ERROR_PERSIST_NULL_ERROR = AppResUtils.getString(R.string.common_error_persist_null_error);
        /**
         * 持久对象不存在异常
         */
        public static final String COMMON_ERROR_PERSIST_NOT_EXISTS_ERROR = AppResUtils.getString(R.string.common_error_persist_not_exists_error);
        /**
         * 持久对象已经存在异常
         */
        public static final String COMMON_ERROR_PERSIST_ALREADY_EXISTS_ERROR = AppResUtils.getString(R.string.common_error_persist_already_exists_error);
        /**
         * 内部接口调用异常
         */
        public static final String COMMON_ERROR_SERVICE_INVOKE_ERROR = AppResUtils.getString(R.string.common_error_service_invoke_error);
        /**
         * 远程调用异常
         */
        public static final String COMMON_ERROR_REMOTE_HTTP_INVOKE_ERROR = AppResUtils.getString(R.string.common_error_remote_http_invoke_error);
        /**
         * 资源解析异常
         */
        public static final String COMMON_ERROR_RESOURCE_PARSE_ERROR = AppResUtils.getString(R.string.common_error_resource_parse_error);
        /**
         * 资源标识符解析异常
         */
        public static final String COMMON_ERROR_RESOURCE_IDENTIFIER_PARSE_ERROR = AppResUtils.getString(R.string.common_error_resource_identifier_parse_error);
        /**
         * 参数错误
         */
        public static final String COMMON_ERROR_PARAMETER_INVALID_ERROR = AppResUtils.getString(R.string.common_error_parameter_invalid_error);
        /**
         * 参数为空
         */
        public static final String COMMON_ERROR_PARAMETER_NULL_ERROR = AppResUtils.getString(R.string.common_error_parameter_null_error);
        /**
         * 参数无效
         */
        public static final String COMMON_ERROR_PARAMETER_METHOD_ARGUMENT_NOT_VALID = AppResUtils.getString(R.string.common_error_parameter_method_argument_not_valid);
        /**
         * 参数绑定异常
         */
        public static final String COMMON_ERROR_PARAMETER_BIND_EXCEPTION = AppResUtils.getString(R.string.common_error_parameter_bind_exception);
        /**
         * 请求中参数缺失
         */
        public static final String COMMON_ERROR_PARAMETER_MISSING_IN_REQUEST = AppResUtils.getString(R.string.common_error_parameter_missing_in_request);
        /**
         * 请求URL中缺少参数
         */
        public static final String COMMON_ERROR_PARAMETER_MISSING_IN_REQUEST_PATH = AppResUtils.getString(R.string.common_error_parameter_missing_in_request_path);
        /**
         * 未知异常
         */
        public static final String COMMON_ERROR_UNKNOWN = AppResUtils.getString(R.string.common_error_unknown);
        /**
         * 数据库操作失败
         */
        public final static String COMMON_ERROR_DATABASE_OPERATION_FAILED = AppResUtils.getString(R.string.common_error_database_operation_failed);
        /**
         * 缓存版本Token为空
         */
        public final static String COMMON_ERROR_CACHE_TOKEN_NO_EXIST = AppResUtils.getString(R.string.common_error_cache_token_no_exist);

    }

    /**
     * Lookup table from code to text, filled once by the static block below. It is a plain HashMap
     * that is protected and not final, so a subclass or any class in this package can add or
     * replace entries at run time. A put on an existing code replaces its text, and every later
     * getErrorMessage call sees the change.
     */
    protected static Map<Integer, String> errorMap = new HashMap<>();

    static {
        // Each line pairs an ErrorCode constant with the ErrorMessage field of the same name,
        // giving 36 entries, one per constant. The block runs once during class initialization, so
        // the map is complete before getErrorMessage can run.
        errorMap.put(ErrorCode.COMMON_SUCCESS, ErrorMessage.COMMON_SUCCESS);
        errorMap.put(ErrorCode.COMMON_SUCCESS_WITHOUT_DATA, ErrorMessage.COMMON_SUCCESS_WITHOUT_DATA);
        errorMap.put(ErrorCode.COMMON_ERROR_REQUEST_TIME_OUT, ErrorMessage.COMMON_ERROR_REQUEST_TIME_OUT);
        errorMap.put(ErrorCode.COMMON_ERROR_ENDPOINT_REQUEST_TIME_OUT, ErrorMessage.COMMON_ERROR_ENDPOINT_REQUEST_TIME_OUT);
        errorMap.put(ErrorCode.COMMON_ERROR_BAD_REQUEST, ErrorMessage.COMMON_ERROR_BAD_REQUEST);
        errorMap.put(ErrorCode.COMMON_ERROR_UNAUTHORIZED_ERROR, ErrorMessage.COMMON_ERROR_UNAUTHORIZED_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_USER_OR_PASS_ERROR, ErrorMessage.COMMON_ERROR_USER_OR_PASS_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_TOKEN_EXPIRED_ERROR, ErrorMessage.COMMON_ERROR_TOKEN_EXPIRED_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_TOKEN_VERIFIER_ERROR, ErrorMessage.COMMON_ERROR_TOKEN_VERIFIER_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_CODE_VERIFIER_ERROR, ErrorMessage.COMMON_ERROR_CODE_VERIFIER_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_USER_MODE_ERROR, ErrorMessage.COMMON_ERROR_USER_MODE_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_SEND_CODE_ERROR, ErrorMessage.COMMON_ERROR_SEND_CODE_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_FORBIDDEN_ERROR, ErrorMessage.COMMON_ERROR_FORBIDDEN_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_NO_AUTHORIZED_ERROR, ErrorMessage.COMMON_ERROR_NO_AUTHORIZED_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_FILE_NOT_FOUND_ERROR, ErrorMessage.COMMON_ERROR_FILE_NOT_FOUND_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_INTERNAL_SERVER_ERROR, ErrorMessage.COMMON_ERROR_INTERNAL_SERVER_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_COMMON_BUSINESS_ERROR, ErrorMessage.COMMON_ERROR_COMMON_BUSINESS_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_COMMON_UNRECOGNIZED_ERROR, ErrorMessage.COMMON_ERROR_COMMON_UNRECOGNIZED_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_OBJECT_PERSIST_ERROR, ErrorMessage.COMMON_ERROR_OBJECT_PERSIST_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_PERSIST_SAVE_ERROR, ErrorMessage.COMMON_ERROR_PERSIST_SAVE_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_PERSIST_NULL_ERROR, ErrorMessage.COMMON_ERROR_PERSIST_NULL_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_PERSIST_NOT_EXISTS_ERROR, ErrorMessage.COMMON_ERROR_PERSIST_NOT_EXISTS_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_PERSIST_ALREADY_EXISTS_ERROR, ErrorMessage.COMMON_ERROR_PERSIST_ALREADY_EXISTS_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_SERVICE_INVOKE_ERROR, ErrorMessage.COMMON_ERROR_SERVICE_INVOKE_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_REMOTE_HTTP_INVOKE_ERROR, ErrorMessage.COMMON_ERROR_REMOTE_HTTP_INVOKE_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_RESOURCE_PARSE_ERROR, ErrorMessage.COMMON_ERROR_RESOURCE_PARSE_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_RESOURCE_IDENTIFIER_PARSE_ERROR, ErrorMessage.COMMON_ERROR_RESOURCE_IDENTIFIER_PARSE_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_PARAMETER_INVALID_ERROR, ErrorMessage.COMMON_ERROR_PARAMETER_INVALID_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_PARAMETER_NULL_ERROR, ErrorMessage.COMMON_ERROR_PARAMETER_NULL_ERROR);
        errorMap.put(ErrorCode.COMMON_ERROR_PARAMETER_METHOD_ARGUMENT_NOT_VALID, ErrorMessage.COMMON_ERROR_PARAMETER_METHOD_ARGUMENT_NOT_VALID);
        errorMap.put(ErrorCode.COMMON_ERROR_PARAMETER_BIND_EXCEPTION, ErrorMessage.COMMON_ERROR_PARAMETER_BIND_EXCEPTION);
        errorMap.put(ErrorCode.COMMON_ERROR_PARAMETER_MISSING_IN_REQUEST, ErrorMessage.COMMON_ERROR_PARAMETER_MISSING_IN_REQUEST);
        errorMap.put(ErrorCode.COMMON_ERROR_PARAMETER_MISSING_IN_REQUEST_PATH, ErrorMessage.COMMON_ERROR_PARAMETER_MISSING_IN_REQUEST_PATH);
        // The unknown-error entry is stored already formatted with its own code, 5000. So
        // getErrorMessage(5000) returns exactly the string the fallback would build for that
        // number.
        errorMap.put(ErrorCode.COMMON_ERROR_UNKNOWN, String.format(ErrorMessage.COMMON_ERROR_UNKNOWN, ErrorCode.COMMON_ERROR_UNKNOWN));
        errorMap.put(ErrorCode.COMMON_ERROR_DATABASE_OPERATION_FAILED, ErrorMessage.COMMON_ERROR_DATABASE_OPERATION_FAILED);
        errorMap.put(ErrorCode.COMMON_ERROR_CACHE_TOKEN_NO_EXIST, ErrorMessage.COMMON_ERROR_CACHE_TOKEN_NO_EXIST);
    }

    /**
     * 获取错误信息
     */
    public static String getErrorMessage(int errorCode) {
        // errorCode is boxed to Integer for the lookup. A missing key yields null, which triggers
        // the fallback below; for example, 401002 finds its text directly.
        String errorMessage = errorMap.get(errorCode);
        if (errorMessage == null) {
            // Unlisted codes such as 999 or 401007 reuse the unknown-error pattern with the
            // caller's code as the argument, so the result differs per code. Nothing is cached in
            // errorMap, so the formatting runs again on every such call.
            errorMessage = String.format(ErrorMessage.COMMON_ERROR_UNKNOWN, errorCode);
        }
        return errorMessage;
    }

}
