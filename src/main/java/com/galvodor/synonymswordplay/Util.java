/*
 * Static helpers and state shared by the quiz screens: the not-attempted marker, the background
 * colour picked once per process, a counter of rounds started, distinct random question indices,
 * and the word for a 0..5 rating.
 */
package com.galvodor.synonymswordplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class Util {
    /**
     * 10 lies outside the option range 0..3, so it never matches a real choice or a correct
     * answer.
     */
    public static  final int NOT_ATTEMPDED = 10;

    /**
     * With a single entry, getRandom(1) returns 0, so this colour is picked every time.
     */
    public static String [] colors  = {"#FFFF8D", };

    public static String selectedColor = null;

    public static  int gameCount = 0;



    public static String shareApp = "Hi, Play and learn with Synonyms & Antonyms Word Quiz." + "\n" +
            "Download: https://play.google.com/store/apps/details?id=com.galvodor.synonymswordplay";

    /**
     * Uses the map's keys as a set: a repeated draw overwrites its entry, and the loop runs until
     * count distinct values in 0..high-1 exist. count must not exceed high, or the loop never
     * ends. The result follows HashMap iteration order, not draw order.
     */
    public  static List<Integer> getRandomQuesID(int count, int high)
    {
        List<Integer> integers = new ArrayList<Integer>();

        HashMap<Integer, Integer> temp = new HashMap<Integer, Integer>();

        while(temp.size() < count)
        {
            int random = getRandom(high);
            temp.put(random, random);
        }

        for(Integer values : temp.values())
        {
            integers.add(values);
        }

        return integers;
    }

    public static int getRandom(int high)
    {
        Random generator = new Random();
        int low = 0;

        // low is 0, so the result lies in [0, high). nextInt throws IllegalArgumentException when
        // high is 0 or less.
        int result = generator.nextInt(high -  low) + low;
        return result;
    }


    public static  String getRating(float rate)
    {

        String response = null;

        // The ranges share their end points and the first match wins, so 1.0 gives "Aww" and 2.0
        // gives "Practise Hard". Anything outside 0..5, including NaN, returns null.
        if(rate >= 0  &&  rate <= 1)
        {
            response =  "Aww";
        }
        else if(rate >= 1  &&  rate <= 2)
        {
            response =  "Practise Hard";
        }
        else if(rate >= 2  &&  rate <= 3)
        {
            response =  "Average";
        }
        else if(rate >= 3  &&  rate <= 4)
        {
            response =  "Not Bad";
        }
        else if(rate >= 4  &&  rate <= 5)
        {
            response =  "Outstanding";

        }

        return  response;
    }


}
