/*
 * Callback contract that hands an implementer a video URL together with its channel name.
 */
package com.beltera.gl.dazn.tvChannels;

public interface ShowVideoListener {

void ShowVideo(String videoUrl,String channelName);
}
