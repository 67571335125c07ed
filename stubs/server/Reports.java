// Stand-in for the backend's report desk: reasons by kind, proof screenshots, submitted reports.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer.ApiError;

import static server.Account.map;
import static server.Account.ok;

/** Reports users send about photos, users, chats and comments, with the reasons offered for each kind. */
final class Reports {
    /** Reasons by kind (1 photo, 2 user, 3 chat, 4 comment): child type, name. */
    static final String[][][] REASONS = {
            {{"101", "色情低俗"}, {"102", "广告营销"}, {"103", "侵犯版权"}, {"104", "地点不符"}, {"105", "其他"}},
            {{"201", "头像或昵称违规"}, {"202", "冒充他人"}, {"203", "骚扰"}, {"204", "其他"}},
            {{"301", "骚扰信息"}, {"302", "诈骗"}, {"303", "广告"}, {"304", "其他"}},
            {{"401", "辱骂攻击"}, {"402", "垃圾广告"}, {"403", "其他"}},
    };

    private Reports() {
    }

    static void register(StubServer server) {
        State state = server.state;
        server.route("/v1/report/handle/reportReason", call -> {
            int type = call.intField("type", 0);
            if (type < 1 || type > REASONS.length) {
                throw new ApiError(40001, "举报类型错误");
            }
            List<Object> list = new ArrayList<>();
            for (String[] reason : REASONS[type - 1]) {
                list.add(map("childType", reason[0], "name", reason[1]));
            }
            return map("fatherType", String.valueOf(type), "list", list);
        });
        server.route("/v1/report/handle/source", call -> {
            call.needUser();
            StubServer.Upload upload = call.files.values().stream().findFirst().orElse(null);
            if (upload == null || upload.bytes.length == 0) {
                throw new ApiError(40003, "没有收到文件");
            }
            return map("guid", state.saveImage(upload.bytes));
        });
        server.route("/v1/report/handle/commit", call -> {
            State.Report report = new State.Report();
            report.id = state.newId();
            report.uid = call.needUser().uid;
            report.fatherType = call.intField("fatherType", 0);
            report.childType = call.need("childType");
            report.feedid = call.field("feedid");
            report.cid = call.field("cid");
            report.beReporter = call.field("beReporter");
            report.desc = call.field("desc");
            for (String guid : call.field("images").split(",")) {
                if (!guid.isEmpty()) {
                    if (!state.images.containsKey(guid)) {
                        throw new ApiError(40004, "图片不存在");
                    }
                    report.images.add(guid);
                }
            }
            if (report.fatherType < 1 || report.fatherType > REASONS.length
                    || Arrays.stream(REASONS[report.fatherType - 1]).noneMatch(r -> r[0].equals(report.childType))) {
                throw new ApiError(40001, "举报原因错误");
            }
            state.reports.add(report);
            return ok();
        });
    }
}
