// Stand-in for the game: loads the mod as Forge does, then opens each URL given.
package net.minecraft.client.main;

import java.net.HttpURLConnection;
import java.net.URL;

public class Main {
    public static void main(String[] args) throws Exception {
        Class.forName("moe.raldelin.fuckconnect.FuckConnect").getConstructor().newInstance();
        for (String url : args) {
            try {
                System.out.println(url + " " + ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
            } catch (Exception e) {
                System.out.println(url + " " + e);
            }
        }
    }
}
