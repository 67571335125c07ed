package com.app.base.http;

import app.model.response.DataResponse;

/**
 * The API reply as ResponseSubscriber hands it on: the same envelope as DataResponse.
 */
public class HttpResponse<T> extends DataResponse<T> {
}
