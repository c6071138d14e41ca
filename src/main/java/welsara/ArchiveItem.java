package welsara;

import java.util.zip.ZipEntry;

/** The archive entry an unsupported-feature error reports (its name and compression method). */
class ArchiveItem extends ZipEntry {

    ArchiveItem(String name) {
        super(name);
    }
}
