// Stand-in for the backend's region table (/v1/common/config/getCity): a few countries, provinces and cities for the profile's home-region picker.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.Account.map;

/** The region picker's table: country -> provinces -> city names ("|" splits a province from its cities, "," the cities). */
final class Regions {
    static final String[][] TABLE = {
            {"中国", "北京|", "上海|", "浙江|杭州,宁波,温州", "四川|成都,绵阳", "云南|昆明,大理,丽江"},
            {"日本", "东京|", "大阪|"},
            {"法国", "巴黎|", "普罗旺斯|马赛,尼斯"},
            {"冰岛"},
    };

    private Regions() {
    }

    static void register(StubServer server) {
        server.route("/v1/common/config/getCity", call -> {
            List<Object> countries = new ArrayList<>();
            for (String[] country : TABLE) {
                List<Object> provinces = new ArrayList<>();
                for (int i = 1; i < country.length; i++) {
                    String[] parts = country[i].split("\\|", -1);
                    provinces.add(map("name", parts[0], "city", parts[1].isEmpty() ? List.of() : Arrays.asList(parts[1].split(","))));
                }
                countries.add(map("country", country[0], "province", provinces));
            }
            return map("list", countries);
        });
    }
}
