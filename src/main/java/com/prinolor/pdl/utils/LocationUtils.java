/*
 * Reads the device's serving cell identity through TelephonyManager and returns it as an SCell.
 * getCellInfo is reached through the Companion singleton and gets the telephony service from the
 * app context held by Utils. It first builds a summary text of how many cells were reported. It
 * then reads only the first CellInfo in the list and copies its area code, cell id and country and
 * network codes into the SCell, choosing the getters by radio type. Any field not reached stays 0.
 */
package com.prinolor.pdl.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class LocationUtils {

    /**
     * Single shared instance through which callers reach getCellInfo; the private constructor
     * keeps it the only one.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * getAllCellInfo needs location permission at run time, and the lint check for it is
         * suppressed, so callers must hold it. Every call returns a new SCell and never null, even
         * when the service, the list or the cell type is missing.
         */
        @SuppressLint({"MissingPermission"})
        public final SCell getCellInfo() {
            SCell sCell = new SCell();
            TelephonyManager telephonyManager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            String networkOperator = telephonyManager != null ? telephonyManager.getNetworkOperator() : null;
            if (networkOperator != null && networkOperator.length() > 3) {
                String substring = networkOperator.substring(0, 3);
                int parseInt = Integer.parseInt(substring);
                String substring2 = networkOperator.substring(3);
                int parseInt2 = Integer.parseInt(substring2);
            }
            // getAllCellInfo may return null; later steps check for that, and a null list leaves
            // the SCell at zeros and makes the summary read "总数 : null".
            List<CellInfo> allCellInfo = telephonyManager != null ? telephonyManager.getAllCellInfo() : null;
            String trimIndent = new StringBuilder().append("总数 : ").append(allCellInfo != null ? Integer.valueOf(allCellInfo.size()) : null).append('\n').toString();
            // Trims the common indent of the summary text; the result is not used further.
            List<String> lines = Arrays.asList(trimIndent.split("\r\n|\n|\r", -1));
            // Keeps only lines holding some non-whitespace character, so only these count toward
            // the common indent.
            ArrayList<String> arrayList = new ArrayList<>();
            for (String next : lines) {
                if (!isBlank(next)) {
                    arrayList.add(next);
                }
            }
            ArrayList<Integer> arrayList2 = new ArrayList<>(arrayList.size());
            // Counts each kept line's leading whitespace; i becomes -1 when the scan runs off the
            // end, and that case is then mapped to the full line length.
            for (String line : arrayList) {
                int length = line.length();
                int i = 0;
                while (true) {
                    if (i >= length) {
                        i = -1;
                        break;
                    } else if (!isWhitespace(line.charAt(i))) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (i == -1) {
                    i = line.length();
                }
                arrayList2.add(Integer.valueOf(i));
            }
            // Finds the smallest indent by a linear scan, and an empty list gives null and so an
            // indent of 0. For the text "总数 : 3\n" the only kept line has indent 0.
            Iterator<Integer> it3 = arrayList2.iterator();
            Integer num;
            if (!it3.hasNext()) {
                num = null;
            } else {
                Integer comparable = it3.next();
                while (it3.hasNext()) {
                    Integer comparable2 = it3.next();
                    if (comparable.compareTo(comparable2) > 0) {
                        comparable = comparable2;
                    }
                }
                num = comparable;
            }
            int intValue = num != null ? num.intValue() : 0;
            // The capacity hint is just the text's length, because the per-line term is multiplied
            // by zero.
            int length2 = trimIndent.length() + (lines.size() * 0);
            int size = lines.size() - 1;
            ArrayList<String> arrayList3 = new ArrayList<>();
            int i2 = 0;
            for (String str2 : lines) {
                int i3 = i2 + 1;
                String invoke;
                // Drops the first or last line only when it is blank. Because of the trailing
                // newline, split with limit -1 yields a final empty string, so "总数 : 3\n" ends up
                // as the single line "总数 : 3".
                if ((i2 == 0 || i2 == size) && isBlank(str2)) {
                    invoke = null;
                } else {
                    if (intValue < 0) {
                        throw new IllegalArgumentException("Requested character count " + intValue + " is less than zero.");
                    }
                    int count = str2.length();
                    // Removes at most the line's own length, so a line shorter than the indent
                    // becomes empty instead of throwing.
                    if (intValue <= count) {
                        count = intValue;
                    }
                    invoke = str2.substring(count);
                }
                if (invoke != null) {
                    arrayList3.add(invoke);
                }
                i2 = i3;
            }
            StringBuilder sb = new StringBuilder(length2);
            sb.append("");
            int i4 = 0;
            // Joins the lines with \n and puts no separator before the first one.
            for (String next3 : arrayList3) {
                i4++;
                if (i4 > 1) {
                    sb.append("\n");
                }
                sb.append(next3);
            }
            sb.append("");
            sb.toString();
            if (allCellInfo != null) {
                // Any exception while reading the cell ends the method, returning the SCell with
                // whatever fields were set so far.
                try {
                    Iterator<CellInfo> it4 = allCellInfo.iterator();
                    // Only the first reported cell is read; the rest of the list is ignored.
                    if (it4.hasNext()) {
                        CellInfo next4 = it4.next();
                        int mnc;
                        if (next4 instanceof CellInfoGsm) {
                            CellIdentityGsm cellIdentityGsm = ((CellInfoGsm) next4).getCellIdentity();
                            sCell.setLAC(cellIdentityGsm.getLac());
                            sCell.setCID(cellIdentityGsm.getCid());
                            sCell.setMCC(cellIdentityGsm.getMcc());
                            mnc = cellIdentityGsm.getMnc();
                        } else if (next4 instanceof CellInfoCdma) {
                            CellIdentityCdma cellIdentityCdma = ((CellInfoCdma) next4).getCellIdentity();
                            // CDMA cells put the network id in the LAC slot and the base station
                            // id in the CID slot, and the system id is written to both MCC and
                            // MNC.
                            sCell.setLAC(cellIdentityCdma.getNetworkId());
                            sCell.setCID(cellIdentityCdma.getBasestationId());
                            sCell.setMCC(cellIdentityCdma.getSystemId());
                            mnc = cellIdentityCdma.getSystemId();
                        } else if (next4 instanceof CellInfoLte) {
                            CellIdentityLte cellIdentityLte = ((CellInfoLte) next4).getCellIdentity();
                            // LTE cells put the tracking area code in the LAC slot and the cell
                            // identity in the CID slot.
                            sCell.setLAC(cellIdentityLte.getTac());
                            sCell.setCID(cellIdentityLte.getCi());
                            sCell.setMCC(cellIdentityLte.getMcc());
                            mnc = cellIdentityLte.getMnc();
                        } else {
                            if (!(next4 instanceof CellInfoWcdma)) {
                                // Other radio types are logged and returned with all four fields
                                // still 0.
                                LogUtils.d("Unknown type of cell signal!\n ClassName: " + next4.getClass().getSimpleName() + "\n ToString: " + next4.toString());
                                return sCell;
                            }
                            CellIdentityWcdma cellIdentity = ((CellInfoWcdma) next4).getCellIdentity();
                            sCell.setLAC(cellIdentity.getLac());
                            sCell.setCID(cellIdentity.getCid());
                            sCell.setMCC(cellIdentity.getMcc());
                            mnc = cellIdentity.getMnc();
                        }
                        // MNC is set once after the branch, since each handled type gets mnc from
                        // its own getter.
                        sCell.setMNC(mnc);
                    }
                } catch (Exception unused) {
                    return sCell;
                }
            }
            return sCell;
        }

        /**
         * Counts both Java whitespace and Unicode space characters, so a no-break space also
         * counts as indentation.
         */
        private static boolean isWhitespace(char ch) {
            return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
        }

        /**
         * Returns true for an empty sequence, because the loop finds no non-whitespace character.
         */
        private static boolean isBlank(CharSequence text) {
            for (int i = 0; i < text.length(); i++) {
                if (!isWhitespace(text.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    }
}
