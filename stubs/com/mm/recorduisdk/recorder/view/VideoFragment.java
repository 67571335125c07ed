// Stand-in for the recorder UI SDK's album video page (vendor SDK): the fragment an album screen shows its videos in.
package com.mm.recorduisdk.recorder.view;

import androidx.fragment.app.Fragment;

public class VideoFragment extends Fragment {
}
