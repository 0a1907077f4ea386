/*
 * Turns numeric result codes into localized, user-facing messages. A static block fills one map
 * from the MessageStrings constants, and getMessage looks a code up there. When the code has no
 * text, getMessage falls back to the generic unknown-error text followed by the code in full-width
 * parentheses. Loading ErrorMessages runs the static block, and its first read of MessageStrings
 * initializes that nested class, so every string is resolved through ResourceUtils at that moment.
 * Codes are three-digit status-like values, six-digit refinements whose first three digits match
 * one of them, and three four-digit codes.
 */
package app.common.support;

import com.selvotra.common.mvx.R;

import java.util.HashMap;
import java.util.Map;

import app.util2.ResourceUtils;

public class ErrorMessages {
    /**
     * Keyed by the boxed code; a second put for the same code would replace the earlier text, and
     * each code below is registered once.
     */
    public static Map<Integer, String> errorMessages = new HashMap<>();

    static {
        // Success codes map to text too, so getMessage can be called with any response code, not
        // only failures.
        errorMessages.put(200, MessageStrings.success);
        errorMessages.put(204, MessageStrings.successWithoutData);

        errorMessages.put(408, MessageStrings.requestTimeout);
        errorMessages.put(504, MessageStrings.endpointRequestTimeout);

        // Each six-digit code refines the three-digit code it starts with, e.g. 401002 sits under
        // 401; getMessage does no prefix matching, so an unlisted refinement such as 401009 gets
        // the unknown text rather than 401's message.
        errorMessages.put(400, MessageStrings.badRequest);
        errorMessages.put(401, MessageStrings.unauthorized);
        errorMessages.put(401001, MessageStrings.userOrPassError);
        errorMessages.put(401002, MessageStrings.tokenExpiredError);
        errorMessages.put(401003, MessageStrings.tokenVerifierError);
        errorMessages.put(401004, MessageStrings.codeVerifierError);
        errorMessages.put(401005, MessageStrings.userModeError);
        errorMessages.put(401006, MessageStrings.sendCodeError);
        errorMessages.put(403, MessageStrings.forbiddenError);
        errorMessages.put(403001, MessageStrings.noAuthorizedError);
        errorMessages.put(404, MessageStrings.fileNotFoundError);
        errorMessages.put(500, MessageStrings.internalServerError);
        errorMessages.put(600, MessageStrings.commonBusinessError);
        errorMessages.put(600001, MessageStrings.unrecognizedError);
        errorMessages.put(601, MessageStrings.objectPersistError);
        errorMessages.put(601001, MessageStrings.persistSaveError);
        errorMessages.put(601002, MessageStrings.persistNullError);
        errorMessages.put(601003, MessageStrings.persistNotExistsError);
        errorMessages.put(601004, MessageStrings.persistAlreadyExistsError);
        errorMessages.put(602, MessageStrings.serviceInvokeError);
        errorMessages.put(602001, MessageStrings.remoteHttpInvokeError);
        errorMessages.put(603, MessageStrings.resourceParseError);
        errorMessages.put(603001, MessageStrings.resourceIdentifierParseError);
        errorMessages.put(604, MessageStrings.parameterInvalidError);
        errorMessages.put(604001, MessageStrings.parameterNullError);
        errorMessages.put(604002, MessageStrings.parameterMethodArgumentNotValid);
        errorMessages.put(604003, MessageStrings.parameterBindError);
        errorMessages.put(604004, MessageStrings.parameterMissingInRequest);
        errorMessages.put(604005, MessageStrings.parameterMissingInRequestPath);
        // Stored already formatted, so getMessage(5000) returns exactly the string the fallback
        // would build for an unmapped 5000.
        errorMessages.put(5000, MessageStrings.unknownError + "（" + 5000 + "）");

        // Four-digit codes registered outside the status-like numbering used above.
        errorMessages.put(4000, MessageStrings.databaseOperationFailed);
        errorMessages.put(3000, MessageStrings.cacheTokenNotExist);
    }

    /**
     * Always returns a non-null string: a null lookup takes the fallback branch, whether the code
     * is absent or mapped to a null text.
     */
    public static String getMessage(int errorCode){
        String message = errorMessages.get(errorCode);

        // Example: getMessage(123) finds no entry, so it returns the unknown-error text followed
        // by （123）.
        return message != null ? message : (MessageStrings.unknownError + "（" + errorCode + "）");
    }

    /**
     * Each constant is read once from resources when this class initializes and is not re-read
     * later, so every lookup sees the text captured at that moment.
     */
    public static class MessageStrings{
        public static final String success = ResourceUtils.getString(R.string.common_success);
        public static final String successWithoutData = ResourceUtils.getString(R.string.common_success_without_data);
        public static final String requestTimeout = ResourceUtils.getString(R.string.common_error_request_time_out);
        public static final String endpointRequestTimeout = ResourceUtils.getString(R.string.common_error_endpoint_request_time_out);
        public static final String networkError = ResourceUtils.getString(R.string.common_error_network_error);
        public static final String badRequest = ResourceUtils.getString(R.string.common_error_bad_request);
        public static final String unauthorized = ResourceUtils.getString(R.string.common_error_unauthorized_error);
        public static final String userOrPassError = ResourceUtils.getString(R.string.common_error_user_or_pass_error);
        public static final String tokenExpiredError = ResourceUtils.getString(R.string.common_error_token_expired_error);
        public static final String tokenVerifierError = ResourceUtils.getString(R.string.common_error_token_verifier_error);
        public static final String codeVerifierError = ResourceUtils.getString(R.string.common_error_code_verifier_error);
        public static final String userModeError = ResourceUtils.getString(R.string.common_error_user_mode_error);
        public static final String sendCodeError = ResourceUtils.getString(R.string.common_error_send_code_error);
        public static final String forbiddenError = ResourceUtils.getString(R.string.common_error_forbidden_error);
        public static final String noAuthorizedError = ResourceUtils.getString(R.string.common_error_no_authorized_error);
        public static final String fileNotFoundError = ResourceUtils.getString(R.string.common_error_file_not_found_error);
        public static final String internalServerError = ResourceUtils.getString(R.string.common_error_internal_server_error);
        public static final String commonBusinessError = ResourceUtils.getString(R.string.common_error_common_business_error);
        public static final String unrecognizedError = ResourceUtils.getString(R.string.common_error_common_unrecognized_error);
        public static final String objectPersistError = ResourceUtils.getString(R.string.common_error_object_persist_error);
        public static final String persistSaveError = ResourceUtils.getString(R.string.common_error_persist_save_error);
        public static final String persistNullError = ResourceUtils.getString(R.string.common_error_persist_null_error);
        public static final String persistNotExistsError = ResourceUtils.getString(R.string.common_error_persist_not_exists_error);
        public static final String persistAlreadyExistsError = ResourceUtils.getString(R.string.common_error_persist_already_exists_error);
        public static final String serviceInvokeError = ResourceUtils.getString(R.string.common_error_service_invoke_error);
        public static final String remoteHttpInvokeError = ResourceUtils.getString(R.string.common_error_remote_http_invoke_error);
        public static final String resourceParseError = ResourceUtils.getString(R.string.common_error_resource_parse_error);
        public static final String resourceIdentifierParseError = ResourceUtils.getString(R.string.common_error_resource_identifier_parse_error);
        public static final String parameterInvalidError = ResourceUtils.getString(R.string.common_error_parameter_invalid_error);
        public static final String parameterNullError = ResourceUtils.getString(R.string.common_error_parameter_null_error);
        public static final String parameterMethodArgumentNotValid = ResourceUtils.getString(R.string.common_error_parameter_method_argument_not_valid);
        public static final String parameterBindError = ResourceUtils.getString(R.string.common_error_parameter_bind_exception);
        public static final String parameterMissingInRequest = ResourceUtils.getString(R.string.common_error_parameter_missing_in_request);
        public static final String parameterMissingInRequestPath = ResourceUtils.getString(R.string.common_error_parameter_missing_in_request_path);
        /**
         * Shared by the 5000 entry and by getMessage's fallback, so both show the same prefix.
         */
        public static final String unknownError = ResourceUtils.getString(R.string.common_error_unknown);

        /**
         * Texts for the codes 4000 and 3000, registered at the end of the static block.
         */
        public static final String databaseOperationFailed = ResourceUtils.getString(R.string.common_error_database_operation_failed);
        public static final String cacheTokenNotExist = ResourceUtils.getString(R.string.common_error_cache_token_no_exist);
    }
}
