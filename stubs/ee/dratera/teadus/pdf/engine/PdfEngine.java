// Stand-in for the native PDF engine that pdf/MuPdfLibrary binds to: no registry serves it, and
// Android's PdfRenderer does not run under Robolectric. It reads the page count and each page's
// own /MediaBox from the file's plain objects, not from compressed object streams, and draws every
// page as a plain white page.
package ee.dratera.teadus.pdf.engine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfEngine {

	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
	private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-+.\\d]+)\\s+([-+.\\d]+)\\s+([-+.\\d]+)\\s+([-+.\\d]+)\\s*\\]");

	private List<PointF> _pageSizes = new ArrayList<PointF>();

	public PdfEngine(String path) throws IOException {
		String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.ISO_8859_1);
		if (!text.startsWith("%PDF-")) {
			throw new IOException("Not a PDF file: " + path);
		}
		for (String object : text.split("endobj")) {
			if (PAGE.matcher(object).find()) {
				PointF size = mediaBoxSize(object);
				if (size == null) {
					throw new IOException("A page has no /MediaBox: " + path);
				}
				_pageSizes.add(size);
			}
		}
	}

	public int pageCount() {
		return _pageSizes.size();
	}

	/**
	 * In points.
	 */
	public PointF pageSize(int page) {
		return _pageSizes.get(page);
	}

	/**
	 * Draws the page scaled to the bitmap.
	 */
	public void render(Bitmap bitmap, int page) {
		bitmap.eraseColor(Color.WHITE);
	}

	public void close() {
		_pageSizes = null;
	}

	private static PointF mediaBoxSize(String object) {
		Matcher box = MEDIA_BOX.matcher(object);
		if (!box.find()) {
			return null;
		}
		return new PointF(Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))), Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))));
	}
}
