/*
 * Serializable holder for group chat settings: a group id, an update flag and loaded group info,
 * from which the role checks read.
 */
package app.groupchat.settings.params;

import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder(setterPrefix = "set")
@AllArgsConstructor
public class GroupChatSettingsParams implements Serializable {
    public static final long serialVersionUID = 7525017182900163381L;

    public boolean uiNeedUpdate;

    public String groupId;

    public GroupInfoEntity groupInfo;

    /**
     * Each check returns false while groupInfo or its inner info is null, so it is safe to call
     * before loading.
     */
    public boolean isCreator(){
        return groupInfo != null && groupInfo.getInfo()!= null && groupInfo.getInfo().isCreator();
    }

    public boolean isManager(){
        return groupInfo != null && groupInfo.getInfo()!= null && groupInfo.getInfo().isManager();
    }

    public boolean isOfficial(){
        // True only when the inner info's type equals 1.
        return groupInfo != null && groupInfo.getInfo()!= null && groupInfo.getInfo().getType() == 1;
    }

}
