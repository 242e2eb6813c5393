package ee.dratera.teadus.content;

public interface Renderer {
}
