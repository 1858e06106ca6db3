/*
 * Translates a Chinese seat or berth label into a lowercase English key. It compares the label in
 * turn against a fixed set of labels and returns the key for the first exact match.
 */
package com.obvonor.elearnning.ui.activity.train;

public class TrainSeatClass {
    /**
     * seatClass must be non-null because equals is called on it. Matching is exact and sensitive
     * to case and whitespace, so a label with extra spaces gets no key. Labels outside the list
     * return null, and the plain hard-sleeper label 硬卧 also returns null explicitly, so callers
     * must handle null. For example, 一等座 returns firstseat.
     */
    public static String returnSeatClass(String seatClass) {
        String seatName = null ;
        if (seatClass.equals("硬座")) {
            seatName = "hardseat";
        } else if (seatClass.equals("软座")) {
            seatName = "softseat";
        } else if (seatClass.equals("一等座")) {
            seatName = "firstseat";
        } else if (seatClass.equals("二等座")) {
            seatName = "secondseat";
        }else if (seatClass.equals("硬卧上铺")) {
            seatName = "hardsleeperup";
        }
        else if (seatClass.equals("硬卧中铺")) {
            seatName = "hardsleepermid";
        }
        else if (seatClass.equals("硬卧下铺")) {
            seatName = "hardsleeperdown";
        }
        else if (seatClass.equals("软卧上铺")) {
            seatName = "softsleeperup";
        }
        else if (seatClass.equals("软卧下铺")) {
            seatName = "softsleeperdown";
        }
        else if (seatClass.equals("无座")) {
            seatName = "noseat";
        }
        else if (seatClass.equals("商务座")) {
            seatName = "businessseat";
        }
        else if (seatClass.equals("特等座")) {
            seatName = "specialseat";
        }
        else if (seatClass.equals("高级软卧")) {
            seatName = "advancedsoftsleeper";
        }
        else if (seatClass.equals("其他")) {
            seatName = "otherseat";
        }
        else if (seatClass.equals("动卧上铺")) {
            seatName = "dsleeperup";
        }
        else if (seatClass.equals("动卧下铺")) {
            seatName = "dsleeperdown";
        }
        else if (seatClass.equals("高级动卧上铺")) {
            seatName = "adsleeperup";
        }
        else if (seatClass.equals("高级动卧下铺")) {
            seatName = "adsleeperdown";
        }
        else if (seatClass.equals("高级软卧上铺")) {
            seatName = "advancedsoftsleeperup";
        }
        else if (seatClass.equals("高级软卧下铺")) {
            seatName = "advancedsoftsleeperdown";
        }else if (seatClass.equals("硬卧")) {
            seatName = null;
        }

        return seatName;
    }
}
