/*
 * Repository behind the nickname presenter that turns calls into NickSetApi requests. The name
 * check uses the shared service from CommonUtils. Registration builds its own OkHttp client and
 * Retrofit instance for each call, with longer timeouts, default headers, the signature
 * interceptor and a file converter. Every text field of UserRegisterBean goes out as a text/plain
 * part, and the avatar file goes out as a JPEG part.
 */
package com.pelrotia.pott.core.register.fragment.frag_nickname.repository;

import com.pelrotia.pott.core.register.fragment.frag_nickname.NickSetRegContract;
import com.pelrotia.pott.core.register.fragment.frag_nickname.entity.NickCheckEntity;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity.LoginEntity;
import com.pelrotia.pott.core.register.fragment.frag_nickname.http.NickSetApi;

import app.util.CommonUtils;
import app.register.model.UserRegisterBean;
import app.model.response.DataResponse;
import app.net.client.OkHttpClientFactory;
import app.net.client.SignatureInterceptor;
import app.net.convert.FileConverterFactory;
import app.common.album.StringUtils;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NickSetRepositoryImpl implements NickSetRegContract.Repository {

    @Override
    public Flowable<DataResponse<NickCheckEntity>> nickCheck(String nickName) {
        NickSetApi nickSetApi = CommonUtils.createService(NickSetApi.class);
        // Returns the Flowable without subscribing, so no request is sent until the presenter
        // subscribes.
        return nickSetApi.getPhoneCode(nickName);
    }


    @Override
    public Flowable<DataResponse<LoginEntity>> register(UserRegisterBean userRegisterBean) {
        // userRegisterBean.avatar must be set, because getName is called on it on the next line.
        // The file is always labeled image/jpeg, which is why the fragment converts PNG files
        // first.
        RequestBody field_source = RequestBody.create(MediaType.parse("image/jpeg"), userRegisterBean.avatar);
        // The form field is named "source", and the upload file name is the local file's name.
        MultipartBody.Part image_source = MultipartBody.Part.createFormData("source", userRegisterBean.avatar.getName(), field_source);

        OkHttpClient.Builder okHttpClientBuilder = OkHttpClientFactory.createClientBuilder();
        // 60 second timeouts
        okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        // Headers are added before the interceptor, on the same builder that the client below is
        // built from.
        OkHttpClientFactory.addDefaultHeaders(okHttpClientBuilder);
        // shared interceptor, created on first use
        if (CommonUtils.interceptor == null) {
            CommonUtils.interceptor = new SignatureInterceptor();
        }
        // The single shared interceptor is stored on CommonUtils, so every later call reuses that
        // one instance.
        okHttpClientBuilder.addInterceptor(CommonUtils.interceptor);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL can be overridden with the "pott.baseUrl" system property. Without it, the
        // built-in default is used.
        retrofitBuilder.baseUrl(System.getProperty("pott.baseUrl", "https://backend.example"))
                .client(okHttpClientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(new FileConverterFactory());


        // The arguments follow the parameter order of NickSetApi.register. unionId fills the
        // "unionid" part and code fills the "code" part.
        return retrofitBuilder.build().create(NickSetApi.class).register(
                convertToRequestBody(userRegisterBean.nickName),
                convertToRequestBody(userRegisterBean.gender),
                convertToRequestBody(userRegisterBean.mobile),
                convertToRequestBody(userRegisterBean.countryCode),
                convertToRequestBody(userRegisterBean.verifyCode),
                convertToRequestBody(userRegisterBean.inviteCode),
                convertToRequestBody(userRegisterBean.deviceId),
                image_source,
                convertToRequestBody(userRegisterBean.unionId),
                convertToRequestBody(userRegisterBean.code),
                convertToRequestBody(userRegisterBean.adInterestType),
                convertToRequestBody(userRegisterBean.universeInfo)
        );
    }

    /**
     * 转为 RequestBody
     */
    public static RequestBody convertToRequestBody(String value){
        value = StringUtils.isEmpty(value)?"":value;
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
