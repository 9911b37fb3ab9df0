package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk;

import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;

/**
 * A generated mapping for the Service class Userapi.
 */
@Service(endpoint = "https://api-dev.example/Dev")
public interface UserapiClient {

    /**
     * 複数ブックマーク状態更新
     * @param user
     * @param body
     * @param service
     */
    @Operation(method = "POST", path = "/user/bookmark/multiple")
    void userBookmarkMultiplePost(@Parameter(location = "query", name = "user") String user, com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.BatchBookmarkUpdateRequest body, @Parameter(location = "query", name = "service") String service);

    /**
     * ブックマークリスト取得
     * @param user
     * @param service
     * @param sort
     * @param target
     * @param serviceId
     * @param limit
     * @param page
     * @return BookmarkWithPropertyArray
     */
    @Operation(method = "GET", path = "/user/bookmark/list")
    com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.BookmarkWithPropertyArray userBookmarkListGet(@Parameter(location = "query", name = "user") String user, @Parameter(location = "query", name = "service") String service, @Parameter(location = "query", name = "sort") String sort, @Parameter(location = "query", name = "target") String target, @Parameter(location = "query", name = "service_id") String serviceId, @Parameter(location = "query", name = "limit") String limit, @Parameter(location = "query", name = "page") String page);

    /**
     * 個人設定更新
     * @param id
     * @param body
     */
    @Operation(method = "POST", path = "/user/account")
    void userAccountPost(@Parameter(location = "query", name = "id") String id, com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.UserAccountUpdateRequest body);

    /**
     * 設定更新
     * @param id
     * @param body
     */
    @Operation(method = "POST", path = "/user/setting")
    void userSettingPost(@Parameter(location = "query", name = "id") String id, com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.UserSettingUpdateRequest body);

    /**
     * 取得
     * @param id
     * @return UserModel
     */
    @Operation(method = "GET", path = "/user")
    com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.UserModel userGet(@Parameter(location = "query", name = "id") String id);

    /**
     * アカウント退会
     * @param id
     */
    @Operation(method = "DELETE", path = "/user")
    void userDelete(@Parameter(location = "query", name = "id") String id);

    /**
     * 特定のブックマーク取得
     * @param user
     * @param targets
     * @return BookmarkArray
     */
    @Operation(method = "GET", path = "/user/bookmark/followee")
    com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.BookmarkArray userBookmarkFolloweeGet(@Parameter(location = "query", name = "user") String user, @Parameter(location = "query", name = "targets") String targets);

    /**
     * ブックマーク一覧取得
     * @param user
     * @param service
     * @return BookmarkArray
     */
    @Operation(method = "GET", path = "/user/bookmark")
    com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.BookmarkArray userBookmarkGet(@Parameter(location = "query", name = "user") String user, @Parameter(location = "query", name = "service") String service);

    /**
     * ブックマーク状態更新
     * @param user
     * @param body
     * @param service
     */
    @Operation(method = "POST", path = "/user/bookmark")
    void userBookmarkPost(@Parameter(location = "query", name = "user") String user, com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.BookmarkUpdateRequest body, @Parameter(location = "query", name = "service") String service);

    /**
     * 複数ブックマーク削除
     * @param user
     * @param body
     */
    @Operation(method = "DELETE", path = "/user/bookmark/multiple")
    void userBookmarkMultipleDelete(@Parameter(location = "query", name = "user") String user, com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.BatchBookmarkDeleteRequest body);

    /**
     * Attention bookmark setting
     * @param user
     * @param body
     */
    @Operation(method = "POST", path = "/user/bookmark/attention_bookmark_setting")
    void userBookmarkAttentionBookmarkSettingPost(@Parameter(location = "query", name = "user") String user, com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.AttentionBookmarkSettingRequest body);

    /**
     * フォロワー取得
     * @param user
     * @return FollowerArray
     */
    @Operation(method = "GET", path = "/user/follower")
    com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.FollowerArray userFollowerGet(@Parameter(location = "query", name = "user") String user);

    /**
     * 登録
     * @param id
     * @param body
     */
    @Operation(method = "POST", path = "/user")
    void userPost(@Parameter(location = "query", name = "id") String id, com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.UserProfileUpdateRequest body);

    /**
     * フォロー取得
     * @param user
     * @return FollowerArray
     */
    @Operation(method = "GET", path = "/user/follow")
    com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.FollowerArray userFollowGet(@Parameter(location = "query", name = "user") String user);

    /**
     * フォロー削除
     * @param user
     * @param target
     */
    @Operation(method = "DELETE", path = "/user/follow")
    void userFollowDelete(@Parameter(location = "query", name = "user") String user, @Parameter(location = "query", name = "target") String target);

    /**
     * ブックマーク削除
     * @param psid
     * @param user
     */
    @Operation(method = "DELETE", path = "/user/bookmark")
    void userBookmarkDelete(@Parameter(location = "query", name = "psid") String psid, @Parameter(location = "query", name = "user") String user);

    /**
     * フォロー登録
     * @param user
     * @param target
     */
    @Operation(method = "POST", path = "/user/follow")
    void userFollowPost(@Parameter(location = "query", name = "user") String user, @Parameter(location = "query", name = "target") String target);

    /**
     * アカウント登録
     * @param id
     * @param body
     */
    @Operation(method = "POST", path = "/user/register")
    void userRegisterPost(@Parameter(location = "query", name = "id") String id, com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.UserRegisterRequest body);

    /**
     * フォロー可能ユーザー検索
     * @param searchId
     * @return FollowerModel
     */
    @Operation(method = "GET", path = "/user/search")
    com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.FollowerModel userSearchGet(@Parameter(location = "query", name = "searchId") String searchId);

    /**
     * An operation that returns a response , including the HTTP response headers and status code.
     * @param request class containing the request content, if one is defined.
     * @return ApiResponse object containing the response content.
     */
    ApiResponse execute(com.amazonaws.mobileconnectors.apigateway.ApiRequest request);
}
