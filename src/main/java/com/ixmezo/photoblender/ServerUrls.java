package com.ixmezo.photoblender;

public class ServerUrls {
    public static String urlGetPosts = "http://api.photoblender.example/webservices/PhotoOverlay/GetPostsData.php";
    public static String urlCreateUpdateUser = "http://api.photoblender.example/webservices/PhotoOverlay/CreateUpdateUserData.php";
    public static String urlLikeUnlikePost = "http://api.photoblender.example/webservices/PhotoOverlay/LikeUnlikePost.php";
    public static String urlGetPostComments = "http://api.photoblender.example/webservices/PhotoOverlay/GetPostComments.php";
    public static String urlUploadFollower = "http://api.photoblender.example/webservices/PhotoOverlay/UploadFollowerData.php";
    public static String urlUploadPost = "http://api.photoblender.example/webservices/PhotoOverlay/UploadPostData.php";
    public static String urlUploadComment = "http://api.photoblender.example/webservices/PhotoOverlay/UploadCommentData.php";
    public static String urlGetUserInfo = "http://api.photoblender.example/webservices/PhotoOverlay/GetUserInfo.php";
    public static String urlGetUserInfoDetails = "http://api.photoblender.example/webservices/PhotoOverlay/GetUserInfoDetails.php";
    public static String urlGetPostLikes = "http://api.photoblender.example/webservices/PhotoOverlay/GetPostLikes.php";
    public static String urlGetPostRemixes = "http://api.photoblender.example/webservices/PhotoOverlay/GetPostRemixes.php";
}
