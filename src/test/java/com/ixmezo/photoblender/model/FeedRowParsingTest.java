package com.ixmezo.photoblender.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedRowParsingTest {

    @Test
    public void followRowsReadTheKeySetOfTheirList() throws Exception {
        JSONObject row = new JSONObject()
                .put("followerUId", "u1").put("followerName", "Ann").put("followerPhotoURL", "http://p/1")
                .put("followingUId", "u2").put("followingName", "Bob").put("followingPhotoURL", "http://p/2");
        FollowEntry follower = new FollowEntry(row, true);
        FollowEntry following = new FollowEntry(row, false);
        assertEquals("u1", follower.getUid());
        assertEquals("Ann", follower.getName());
        assertEquals("u2", following.getUid());
        assertEquals("http://p/2", following.getPhotoUrl());
    }

    @Test
    public void aMissingKeyLeavesItAndTheKeysAfterItEmpty() throws Exception {
        JSONObject row = new JSONObject().put("id", 7).put("timestamp", "1700000000000").put("displayName", "Ann");
        ActivityEntry entry = new ActivityEntry(row);
        assertEquals("1700000000000", entry.getTimestamp());
        assertNull(entry.getUId());
        assertNull(entry.getDisplayName());
    }
}
