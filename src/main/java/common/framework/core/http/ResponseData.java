package common.framework.core.http;

import app.model.response.DataResponse;

/**
 * An API reply under the name some repositories declare: the same envelope as DataResponse.
 */
public class ResponseData<T> extends DataResponse<T> {
}
