/*
 * Static helpers that check numeric text and turn Japanese prefecture names or address codes into
 * prefecture names. isCurrency strips separators and then requires ASCII digits only.
 * getPrefectureName cuts a longer string down to a leading prefecture name by character count.
 * getPrefectureCodeToName maps the first two characters of a code to one of 47 names. None of them
 * throws on null: isCurrency returns false, the code lookup returns an empty string, and
 * getPrefectureName returns null.
 */
package com.calralix.myhome.rent.util;

public class StringUtil {

    /**
     * 半角数値のチェック
     *
     * @param in 文字列
     * @return カンマ・ピリオドを除いて半角数字のみで構成される場合はtrue、それ以外や文字列が存在しない場合falseを返す。
     */
    public static boolean isCurrency(final String in) {
        if (in == null || in.length() == 0) {
            return false;
        }

        // Removes every comma and period wherever it appears, not just thousands separators. For
        // example, "1,234.5" becomes "12345" and passes, and "1.2.3" passes too.
        String src = in.replace(",", "").replace(".", "");
        // Input made only of separators, such as ",.", is empty at this point and is rejected.
        if (src.length() == 0)
            return false;

        // Only ASCII 0-9 match, so full-width digits, signs and spaces make the result false.
        return src.matches("^[0-9]+$");
    }

    /**
     * 都道府県名の取得
     * (後方文字の削除)
     * @param name(xxx県 =3 xxx府 =3 xxx道 = 3 　東京都= 3 神奈川県= 4 和歌山県=4 鹿児島県=4)
     * @return 都道府県名
     */
    public static String getPrefectureName(String name) {

        // Null, or any string shorter than four characters such as "東京都", is returned unchanged.
        if (name != null && name.length() >= 4) {

            // Only the first four characters are considered. For example, "大阪府大阪市" becomes "大阪府大".
            if (name.length() > 4) {
                name = name.substring(0, 4);
            }

            // Only these three four-character names are kept whole; every other input is cut to
            // three characters. Continuing the example, "大阪府大" becomes "大阪府", and "東京都新宿区" becomes
            // "東京都".
            if (!(name.equals("神奈川県") || name.equals("和歌山県") || name.equals("鹿児島県"))){
                name = name.substring(0, 3);
            }
        }
        return name;
    }

    /**
     * 住所コードを都道府県名に変換
     * @param address_code 住所コード（先頭2文字を都道府県コードとして扱う）
     * @return 都道府県コードが01～47の場合は都道府県名、それ以外やNULLの場合は空文字
     */
    public static String getPrefectureCodeToName(String address_code) {


        // Null, or a string shorter than two characters, skips the lookup and yields an empty
        // string.
        if (address_code != null && address_code.length() >= 2) {

            // Only the leading two characters count, so "1310" is looked up as "13".
            if (address_code.length() > 2) {
                address_code = address_code.substring(0, 2);
            }

            // The match is exact on two-character text. "1", "00", "48" or " 1" match no branch
            // and fall through to the empty string.
            if (address_code.equals("01")) {
                return "北海道";
            } else if (address_code.equals("02")) {
                return "青森県";
            } else if (address_code.equals("03")) {
                return "岩手県";
            } else if (address_code.equals("04")) {
                return "宮城県";
            } else if (address_code.equals("05")) {
                return "秋田県";
            } else if (address_code.equals("06")) {
                return "山形県";
            } else if (address_code.equals("07")) {
                return "福島県";
            } else if (address_code.equals("08")) {
                return "茨城県";
            } else if (address_code.equals("09")) {
                return "栃木県";
            } else if (address_code.equals("10")) {
                return "群馬県";
            } else if (address_code.equals("11")) {
                return "埼玉県";
            } else if (address_code.equals("12")) {
                return "千葉県";
            } else if (address_code.equals("13")) {
                return "東京都";
            } else if (address_code.equals("14")) {
                return "神奈川県";
            } else if (address_code.equals("15")) {
                return "新潟県";
            } else if (address_code.equals("16")) {
                return "富山県";
            } else if (address_code.equals("17")) {
                return "石川県";
            } else if (address_code.equals("18")) {
                return "福井県";
            } else if (address_code.equals("19")) {
                return "山梨県";
            } else if (address_code.equals("20")) {
                return "長野県";
            } else if (address_code.equals("21")) {
                return "岐阜県";
            } else if (address_code.equals("22")) {
                return "静岡県";
            } else if (address_code.equals("23")) {
                return "愛知県";
            } else if (address_code.equals("24")) {
                return "三重県";
            } else if (address_code.equals("25")) {
                return "滋賀県";
            } else if (address_code.equals("26")) {
                return "京都府";
            } else if (address_code.equals("27")) {
                return "大阪府";
            } else if (address_code.equals("28")) {
                return "兵庫県";
            } else if (address_code.equals("29")) {
                return "奈良県";
            } else if (address_code.equals("30")) {
                return "和歌山県";
            } else if (address_code.equals("31")) {
                return "鳥取県";
            } else if (address_code.equals("32")) {
                return "島根県";
            } else if (address_code.equals("33")) {
                return "岡山県";
            } else if (address_code.equals("34")) {
                return "広島県";
            } else if (address_code.equals("35")) {
                return "山口県";
            } else if (address_code.equals("36")) {
                return "徳島県";
            } else if (address_code.equals("37")) {
                return "香川県";
            } else if (address_code.equals("38")) {
                return "愛媛県";
            } else if (address_code.equals("39")) {
                return "高知県";
            } else if (address_code.equals("40")) {
                return "福岡県";
            } else if (address_code.equals("41")) {
                return "佐賀県";
            } else if (address_code.equals("42")) {
                return "長崎県";
            } else if (address_code.equals("43")) {
                return "熊本県";
            } else if (address_code.equals("44")) {
                return "大分県";
            } else if (address_code.equals("45")) {
                return "宮崎県";
            } else if (address_code.equals("46")) {
                return "鹿児島県";
            } else if (address_code.equals("47")) {
                return "沖縄県";
            }
        }
        // Reached for null, too-short input or any prefix outside "01" to "47".
        return "";
    }

}
