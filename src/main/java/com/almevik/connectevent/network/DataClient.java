/*
 * Declares the server API as a Retrofit interface. Every call is a form-encoded POST to a path
 * relative to the client's host address, and every reply is wrapped in BaseRSP. Apart from login,
 * every request sends a token field. registerDevice also sends the push player id and device OS
 * fields, and readNoti adds a notification id. A returned Call sends nothing until it is executed
 * or enqueued.
 */
package com.almevik.connectevent.network;

import com.almevik.connectevent.models.AuthorItem;
import com.almevik.connectevent.models.BaseRSP;
import com.almevik.connectevent.models.Document;
import com.almevik.connectevent.models.LoginInfo;
import com.almevik.connectevent.models.NotificationCount;
import com.almevik.connectevent.models.NotificationItem;
import com.almevik.connectevent.models.PhotoItem;
import com.almevik.connectevent.models.TimeLine;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DataClient {

    /**
     * Declared with a raw BaseRSP, so no payload type is given for parsing the reply.
     */
    @FormUrlEncoded
    @POST("splash")
    Call<BaseRSP> registerDevice(
            @Field("token") String token,
            @Field("player_id") String playerId,
            @Field("device_os") String deviceOs,
            @Field("device_version") String deviceVersion
    );

    /**
     * The only request without a token field. It sends a code and an email and expects a LoginInfo
     * payload.
     */
    @FormUrlEncoded
    @POST("login")
    Call<BaseRSP<LoginInfo>> login(
            @Field("code") String code,
            @Field("email") String email
    );

    @FormUrlEncoded
    @POST("info")
    Call<BaseRSP<LoginInfo>> getAppInfo(
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("agendas")
    Call<BaseRSP<List<TimeLine>>> getAllTimeline(
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("photo")
    Call<BaseRSP<List<PhotoItem>>> getAllPhoto(
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("notifications")
    Call<BaseRSP<List<NotificationItem>>> getAllNotification(
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("author")
    Call<BaseRSP<List<AuthorItem>>> getAllAuthor(
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("notification_unread")
    Call<BaseRSP<NotificationCount>> getNotificationUnread(
            @Field("token") String token
    );

    /**
     * Sends the notification id as a long form field, and the reply is parsed with the LoginInfo
     * payload type.
     */
    @FormUrlEncoded
    @POST("read_noti")
    Call<BaseRSP<LoginInfo>> readNoti(
            @Field("token") String token,
            @Field("notifi_id") long notifi_id
    );

    @FormUrlEncoded
    @POST("documents")
    Call<BaseRSP<List<Document>>> getAllDocument(
            @Field("token") String token
    );
}
