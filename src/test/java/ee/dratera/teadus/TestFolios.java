package ee.dratera.teadus;

import ee.dratera.teadus.model.ContentImpl;
import ee.dratera.teadus.utils.ModificationKey;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * Writes folio folders for the tests.
 */
public final class TestFolios {

	private TestFolios() {
	}

	public static File write(File dir, String path, String text) throws IOException {
		File file = new File(dir, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/**
	 * The model's key, read as FolioActivity reads it.
	 */
	public static ModificationKey key(ContentImpl content) throws Exception {
		Field field = ContentImpl.class.getDeclaredField("modificationKey");
		field.setAccessible(true);
		return (ModificationKey) field.get(content);
	}

	/**
	 * A folio of articles a1..aN, each with an Article.xml of no tiles unless written after.
	 */
	public static File folio(File dir, String attributes, int articles) throws IOException {
		StringBuilder xml = new StringBuilder("<folio " + attributes + ">");
		for (int i = 1; i <= articles; i++) {
			xml.append("<article id=\"a" + i + "\" title=\"Article " + i + "\" folder=\"a" + i + "\"/>");
			write(dir, "a" + i + "/Article.xml", "<article/>");
		}
		write(dir, "Folio.xml", xml + "</folio>");
		return dir;
	}
}
