/*
 * Checks how Post is built from one feed row in JSON, under Robolectric so that android.os.Parcel
 * works. The first test takes a full remix row, writes it to a Parcel and reads it back through
 * Post.CREATOR, then checks the id, the user, the like and follow flags, the width and the nested
 * remixed post. The second test removes one key and checks which fields were still set.
 */
package com.ixmezo.photoblender.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedRowParsingTest {

    private static JSONObject row() throws Exception {
        // The remix row: post 2 by u1 remixes post 1 by Bob (u2). isFollowing is given as the
        // number 1 and isLiked as a boolean, and the test expects both to read as true.
        return new JSONObject().put("displayName", "Ann").put("photoUrl", "http://p/a").put("uId", "u1")
                .put("full_url", "http://img/2").put("text", "sunset").put("remixFrom", "1")
                .put("timestamp", "1700000000000").put("id", 2).put("numberOfLikes", 3)
                .put("numberOfComments", 4).put("numberOfRemixes", 0).put("isFollowing", 1).put("isLiked", true)
                .put("remixedPostData", new JSONObject().put("postId", 1).put("full_url", "http://img/1")
                        .put("timestamp", "1690000000000").put("displayName", "Bob").put("photoUrl", "")
                        .put("uId", "u2"))
                .put("Width", 640).put("Height", 480);
    }

    @Test
    public void aRemixRowCarriesItsOriginalAndSurvivesTheParcel() throws Exception {
        Parcel parcel = Parcel.obtain();
        new Post(row()).writeToParcel(parcel, 0);
        // After writing, the data position sits at the end of what was written, so it has to be
        // rewound to 0 first; otherwise createFromParcel would start reading past the data.
        parcel.setDataPosition(0);
        Post post = Post.CREATOR.createFromParcel(parcel);

        assertEquals(2, post.getId());
        assertEquals("u1", post.getUser().getUserId());
        assertTrue(post.isLiked());
        assertTrue(post.isFollowing());
        assertEquals(640, post.getWidth());
        assertEquals(1, post.getRemixedPost().getId());
        assertEquals("Bob", post.getRemixedPost().getUser().getName());
        assertEquals("http://img/1", post.getRemixedPost().getFullUrl());
    }

    /** A row that lacks a key keeps the values read before it; the later ones stay unset. */
    @Test
    public void aRowThatLacksAKeyKeepsWhatCameBeforeIt() throws Exception {
        JSONObject json = row();
        // The assertions expect the constructor to read numberOfLikes before numberOfComments, and
        // Width and remixedPostData after it. So likes stays 3, while the width stays 0 and the
        // remixed post stays null.
        json.remove("numberOfComments");
        Post post = new Post(json);
        assertEquals(3, post.getNumberOfLikes());
        assertEquals(0, post.getWidth());
        assertNull(post.getRemixedPost());
    }
}
