package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's mapper, as data binding generates it. DataBindingUtil creates it with the no-argument
 * constructor; it merges every module's DataBinderMapperImpl and the mappers each of them collects
 * as dependencies. Module mappers extend it and override the lookups.
 */
public class DataBinderMapper {
  static final int TARGET_MIN_SDK = 19;

  /** The modules' mappers; a module that is not in the program is left out. */
  private static final String[] MODULE_MAPPERS = {
      "org.dalvonia.activityentrancemodule.DataBinderMapperImpl",
      "org.dalvonia.agent.DataBinderMapperImpl",
      "org.dalvonia.appcoremodule.DataBinderMapperImpl",
      "org.dalvonia.appextramodule.DataBinderMapperImpl",
      "org.dalvonia.hdmodule.DataBinderMapperImpl",
      "org.dalvonia.merchantmodule.DataBinderMapperImpl",
      "org.dalvonia.orderprocessmodule.DataBinderMapperImpl",
      "org.dalvonia.utilsactivitylibrary.DataBinderMapperImpl",
      "org.dalvonia.utilslibrary.DataBinderMapperImpl"
  };

  private List<DataBinderMapper> mappers;

  public DataBinderMapper() {
  }

  private synchronized List<DataBinderMapper> mappers() {
    if (mappers == null) {
      mappers = new ArrayList<>();
      if (getClass() != DataBinderMapper.class) {
        // a module's own mapper answers only for its layouts
        return mappers;
      }
      Set<Class<?>> seen = new HashSet<>();
      for (String name : MODULE_MAPPERS) {
        try {
          add((DataBinderMapper) Class.forName(name).newInstance(), seen);
        } catch (ClassNotFoundException e) {
          // module not in this program
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return mappers;
  }

  private void add(DataBinderMapper mapper, Set<Class<?>> seen) {
    if (!seen.add(mapper.getClass())) {
      return;
    }
    mappers.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      add(dependency, seen);
    }
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    for (DataBinderMapper mapper : mappers()) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    for (DataBinderMapper mapper : mappers()) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  public int getLayoutId(String tag) {
    for (DataBinderMapper mapper : mappers()) {
      int layoutId = mapper.getLayoutId(tag);
      if (layoutId != 0) {
        return layoutId;
      }
    }
    return 0;
  }

  public String convertBrIdToString(int id) {
    for (DataBinderMapper mapper : mappers()) {
      String name = mapper.convertBrIdToString(id);
      if (name != null) {
        return name;
      }
    }
    return null;
  }

  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<>();
  }
}
