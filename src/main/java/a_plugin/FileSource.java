package a_plugin;

import java.io.File;

public interface FileSource {
    File getFile();
}
