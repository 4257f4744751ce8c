/*
 * Holds the server endpoint addresses as public static fields. The fields are not final, so any
 * code can reassign them at runtime. Requests name an endpoint by passing one of these fields as
 * "baseUrl"; CommentsFragment.loadComments, for example, uses urlGetPostComments. Every endpoint
 * is written out in full with the same base path, so moving the server means editing each field.
 */
package com.ixmezo.photoblender;

public class ServerUrls {
    public static String urlGetPosts = "https://api.photoblender.example/webservices/PhotoOverlay/GetPostsData.php";
    public static String urlCreateUpdateUser = "https://api.photoblender.example/webservices/PhotoOverlay/CreateUpdateUserData.php";
    public static String urlLikeUnlikePost = "https://api.photoblender.example/webservices/PhotoOverlay/LikeUnlikePost.php";
    public static String urlGetPostComments = "https://api.photoblender.example/webservices/PhotoOverlay/GetPostComments.php";
    public static String urlUploadFollower = "https://api.photoblender.example/webservices/PhotoOverlay/UploadFollowerData.php";
    public static String urlUploadPost = "https://api.photoblender.example/webservices/PhotoOverlay/UploadPostData.php";
    public static String urlUploadComment = "https://api.photoblender.example/webservices/PhotoOverlay/UploadCommentData.php";
    public static String urlGetUserInfo = "https://api.photoblender.example/webservices/PhotoOverlay/GetUserInfo.php";
    public static String urlGetUserInfoDetails = "https://api.photoblender.example/webservices/PhotoOverlay/GetUserInfoDetails.php";
    public static String urlGetPostLikes = "https://api.photoblender.example/webservices/PhotoOverlay/GetPostLikes.php";
    public static String urlGetPostRemixes = "https://api.photoblender.example/webservices/PhotoOverlay/GetPostRemixes.php";
}
