/*
 * Single shared callback with a private constructor; it starts IMChatGroupActivity with the group
 * info it receives and 0.
 */
package app.im.callback.group;

import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.im.view.IMChatGroupActivity;
import com.pelrotia.pott.framework.Utils;

public final class GroupChatOpener implements Utils.Callback<GroupBaseInfoEntity> {
  public static final GroupChatOpener INSTANCE = new GroupChatOpener();

  @Override
  public final void onResult(final GroupBaseInfoEntity entity) {
    IMChatGroupActivity.start(entity, 0);
  }

  private GroupChatOpener() {}
}
