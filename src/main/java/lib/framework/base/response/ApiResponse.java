package lib.framework.base.response;

import app.model.response.DataResponse;

/**
 * An API reply under the name some repositories declare: the same envelope as DataResponse.
 */
public class ApiResponse<T> extends DataResponse<T> {
}
