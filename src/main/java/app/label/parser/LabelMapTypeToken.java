package app.label.parser;

import com.google.gson.reflect.TypeToken;
import com.pelrotia.pott.common.entity.LabelBean;

import java.util.List;
import java.util.Map;

// Gson type for a map of label lists
public class LabelMapTypeToken extends TypeToken<Map<String, List<LabelBean>>> {
}
