/*
 * Shows a paged tutorial book scaled to fit the window. The constructor turns each chapter into
 * pages: content is split at backticks, wrapped into lines of at most 16 characters, headed by a
 * bracketed title line, and cut into pages of at most 10 lines, so no page mixes two chapters.
 * init sizes the book and its two page buttons from the current window, and render draws the
 * background, heading, current page and page counter. When Escape closes the screen, the page
 * index is stored in a static field, so the next instance opens on that page, clamped to its own
 * page count.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.client.gui.button.PageButton;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

public class TutorialScreen extends Screen {

    private static final ResourceLocation BOOK_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/handbook/book.png");
    private static final ResourceLocation NEXT_BUTTON_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/book_next_button.png");
    private static final ResourceLocation PREV_BUTTON_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/book_pre_button.png");

    /**
     * The pixel size of book.png. It serves both as the blit source size and as the aspect ratio
     * that init fits to the window.
     */
    private static final int BOOK_WIDTH = 1642;
    private static final int BOOK_HEIGHT = 2047;

    // 使用PageButton的纹理尺寸
    private static final int BUTTON_WIDTH = 63;
    /**
     * The texture size handed to PageButton. The buttons are placed on screen at 18 by 10 in init.
     */
    private static final int BUTTON_HEIGHT = 35;

    private static final int ICON_SIZE = 16;
    /**
     * The limit counts String characters, not rendered pixel width.
     */
    private static final int MAX_LINE_LENGTH = 16;
    private static final int MAX_LINES_PER_PAGE = 10;

    // 状态变量
    private int scaledWidth;
    private int scaledHeight;
    /**
     * Together with scaledWidth and scaledHeight, these hold the book's top-left corner and size
     * on screen. They are set in init and read by render and renderTutorialText.
     */
    private int x;
    private int y;

    /**
     * An index into pages. After construction it stays between 0 and totalPage - 1.
     */
    private int currentPage = 0;
    /**
     * Static, so it survives between TutorialScreen instances. Only saveCurrentPage writes it.
     */
    private static int lastViewedPage = 0;

    // 按钮引用
    private Button nextButton;
    private Button prevButton;

    /**
     * After processTutorialChapters this always equals pages.size(), which is at least 1.
     */
    private int totalPage = 1;

    // 文本内容存储
    private final List<TutorialChapter> chapters;
    /**
     * Only processTutorialChapters fills this list.
     */
    private List<PageContent> pages; // 每页的内容

    // 教程章节类
    public static class TutorialChapter {
        private final String title;
        private final String content;

        public TutorialChapter(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    // 页面内容类
    private static class PageContent {
        private final String chapterTitle; // 章节标题
        private final List<String> lines;   // 本页的文本行
        /**
         * Only the first page of each chapter has this flag set; renderTutorialText uses it to
         * draw the extra chapter heading.
         */
        private final boolean isChapterStart; // 是否为章节的第一页

        public PageContent(String chapterTitle, List<String> lines, boolean isChapterStart) {
            this.chapterTitle = chapterTitle;
            this.lines = lines;
            this.isChapterStart = isChapterStart;
        }

        public String getChapterTitle() {
            return chapterTitle;
        }

        public List<String> getLines() {
            return lines;
        }

        public boolean isChapterStart() {
            return isChapterStart;
        }
    }

    public TutorialScreen(List<TutorialChapter> chapters) {
        super(Component.literal("教程"));
        this.currentPage = lastViewedPage;
        this.chapters = chapters;
        this.pages = new ArrayList<>();

        // 处理所有章节内容，按章节分页
        processTutorialChapters();
        // Clamps a page remembered from an earlier, longer tutorial. For example, if page 7 was
        // saved and there are now 3 pages, the screen opens on page 2. totalPage is at least 1 and
        // the saved page is never negative, so the result is a valid index.
        this.currentPage = Math.min(this.currentPage, this.totalPage - 1);
    }

    /**
     * Opens the tutorial. Common code calls this instead of naming the screen, so that a dedicated
     * server, which has no screen classes, can still load it.
     */
    public static void open(List<TutorialChapter> chapters) {
        Minecraft.getInstance().setScreen(new TutorialScreen(chapters));
    }

    /**
     * 按章节处理教程内容进行分页
     */
    private void processTutorialChapters() {
        pages.clear();

        // With no chapters there is still one empty page, so indexing by currentPage and the page
        // counter stay valid.
        if (chapters == null || chapters.isEmpty()) {
            pages.add(new PageContent("", new ArrayList<>(), false));
            this.totalPage = 1;
            return;
        }

        for (TutorialChapter chapter : chapters) {
            final String title = chapter.getTitle();
            final String content = chapter.getContent();

            // A chapter with no content gets no page at all, not even its title line.
            if (content == null || content.isEmpty()) {
                continue;
            }

            // 按反引号分段并自动换行
            List<String> allLines = processTextWithBackticks(content);

            // 为每个章节标题添加【】标记
            allLines.add(0, "【" + title + "】");

            // 按章节分页，每页最多10行
            List<String> currentPageLines = new ArrayList<>();
            // The bracketed title line added at index 0 counts toward the 10 lines, so a chapter's
            // first page holds the title plus 9 text lines.
            boolean isFirstPageOfChapter = true;

            for (String line : allLines) {
                currentPageLines.add(line);

                // For example, a chapter of 23 lines including its title yields pages of 10, 10
                // and 3 lines, and only the first is marked as the chapter start. The full page is
                // copied because currentPageLines is cleared right after.
                if (currentPageLines.size() >= 10) {
                    // 当前页已满，创建新页面
                    pages.add(new PageContent(title, new ArrayList<>(currentPageLines), isFirstPageOfChapter));
                    currentPageLines.clear();
                    isFirstPageOfChapter = false; // 后续页面不再是章节第一页
                }
            }

            // 添加该章节的最后一页（如果还有内容）
            if (!currentPageLines.isEmpty()) {
                // No copy is needed here, since currentPageLines is replaced with a new list for
                // each chapter.
                pages.add(new PageContent(title, currentPageLines, isFirstPageOfChapter));
            }
        }

        // 如果没有章节内容，至少创建一个空页面
        if (pages.isEmpty()) {
            // Reached when every chapter has empty content.
            pages.add(new PageContent("", new ArrayList<>(), false));
        }

        this.totalPage = pages.size();
    }

    /**
     * 处理包含``标记的文本，将每个标记区域独立处理，实现自动换行
     */
    private List<String> processTextWithBackticks(String text) {
        List<String> lines = new ArrayList<>();

        if (text == null || text.isEmpty()) {
            return lines;
        }

        // 按``标记分割文本
        String[] segments = text.split("`");

        for (String segment : segments) {
            if (segment.isEmpty()) continue;

            // 所有文本都按自动换行处理
            processNormalText(segment, lines);
        }

        return lines;
    }

    /**
     * 将文本按最大行长自动换行
     */
    private void processNormalText(String text, List<String> lines) {
        if (text == null || text.isEmpty()) {
            return;
        }

        int textLength = text.length();
        int currentIndex = 0;

        // Worked example with "hello world again foo" (21 characters). endIndex starts at 16, the
        // last space at or before 16 is at 11, so the break is at 12 and the line is "hello
        // world". Next, endIndex is 21, which is the end, so the line is "again foo". Text with no
        // space after currentIndex, such as Chinese, is cut hard every 16 characters. The test
        // lastSpace > currentIndex guarantees the loop always advances.
        while (currentIndex < textLength) {
            int endIndex = Math.min(currentIndex + MAX_LINE_LENGTH, textLength);

            // 尝试在单词边界处换行（如果可能）
            if (endIndex < textLength) {
                int lastSpace = text.lastIndexOf(' ', endIndex);
                if (lastSpace > currentIndex) {
                    endIndex = lastSpace + 1;
                }
            }

            // 提取行内容并去除首尾空白字符
            String line = text.substring(currentIndex, endIndex).trim();
            if (!line.isEmpty()) {
                lines.add(line);
            }

            currentIndex = endIndex;
        }
    }

    @Override
    protected void init() {
        super.init();

        // 计算缩放比例
        float scaleX = (float) (this.width - 40) / BOOK_WIDTH;
        float scaleY = (float) (this.height - 40) / BOOK_HEIGHT;
        float scale = Math.min(scaleX, scaleY);

        this.scaledWidth = (int) (BOOK_WIDTH * scale);
        this.scaledHeight = (int) (BOOK_HEIGHT * scale);
        this.x = (this.width - this.scaledWidth) / 2;
        this.y = (this.height - this.scaledHeight) / 2;

        // 调整按钮尺寸
        int buttonScaledWidth = 18;
        // Fixed sizes that do not follow the book scale.
        int buttonScaledHeight = 10;

        // 创建按钮（位置在底部区域）
        int nextButtonX = this.x + this.scaledWidth - buttonScaledWidth - 20;
        int nextButtonY = this.y + this.scaledHeight - 20 - (buttonScaledHeight / 2);

        int prevButtonX = this.x + 20;
        int prevButtonY = this.y + this.scaledHeight - 20 - (buttonScaledHeight / 2);

        // 创建下一页按钮 - 使用PageButton
        nextButton = PageButton.builder(
                Component.empty(),
                button -> {
                    // This keeps currentPage below totalPage even if the button were clicked while
                    // it should be hidden.
                    if (currentPage < totalPage - 1) {
                        currentPage++;
                        updateButtonVisibility();
                    }
                },
                NEXT_BUTTON_TEXTURE,
                BUTTON_WIDTH,
                BUTTON_HEIGHT
        ).bounds(nextButtonX, nextButtonY, buttonScaledWidth, buttonScaledHeight).build();

        // 创建上一页按钮 - 使用PageButton
        prevButton = PageButton.builder(
                Component.empty(),
                button -> {
                    if (currentPage > 0) {
                        currentPage--;
                        updateButtonVisibility();
                    }
                },
                PREV_BUTTON_TEXTURE,
                BUTTON_WIDTH,
                BUTTON_HEIGHT
        ).bounds(prevButtonX, prevButtonY, buttonScaledWidth, buttonScaledHeight).build();

        // 添加按钮到界面 - 使用addRenderableWidget而不是addWidget
        this.addRenderableWidget(nextButton);
        this.addRenderableWidget(prevButton);

        // init runs again when the window resizes and builds new buttons, so their visibility has
        // to be set again here.
        updateButtonVisibility();
    }

    private void updateButtonVisibility() {
        // 控制按钮显示/隐藏
        prevButton.visible = (currentPage > 0);
        // A widget that is not visible is neither drawn nor clickable, so this also blocks paging
        // past either end.
        nextButton.visible = (currentPage < totalPage - 1);
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // 启用混合模式以支持透明度
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // 渲染书本背景
        guiGraphics.blit(BOOK_TEXTURE,
                this.x, this.y,
                this.scaledWidth, this.scaledHeight,
                0.0F, 0.0F,
                BOOK_WIDTH, BOOK_HEIGHT,
                BOOK_WIDTH, BOOK_HEIGHT);

        RenderSystem.disableBlend();

        // 渲染标题和文本内容
        if (currentPage < totalPage) {
            // Recomputes the same scale as init. The offsets below, such as 105 * scale, are
            // therefore positions measured in book-texture pixels.
            float scale = Math.min((float) (this.width - 40) / BOOK_WIDTH, (float) (this.height - 40) / BOOK_HEIGHT);

            // 标题位置
            int nameX = this.x + this.scaledWidth / 2;
            int nameY = this.y + (int) (105 * scale);

            // 创建带颜色的组件
            MutableComponent nameComponent = Component.literal("✦ ")
                    .withStyle(ChatFormatting.GOLD)
                    .append("生态花园教程")
                    .append(Component.literal(" ✦").withStyle(ChatFormatting.GOLD));

            guiGraphics.drawCenteredString(this.font, nameComponent, nameX, nameY, 0xFFFFFF);

            // 渲染教程文本内容
            renderTutorialText(guiGraphics, scale);

            // 渲染按钮
            super.render(guiGraphics, mouseX, mouseY, partialTicks);

            // 渲染页码信息
            String pageInfo = "第 " + (currentPage + 1) + " 页 / 共 " + totalPage + " 页";
            int pageInfoX = this.x + this.scaledWidth / 2;
            // Placed a fixed 50 px above the book's bottom, unlike the text offsets, which scale
            // with the book.
            int pageInfoY = this.y + this.scaledHeight - 50;
            guiGraphics.drawCenteredString(this.font, pageInfo, pageInfoX, pageInfoY, 0x666666);
        }
    }

    /**
     * 渲染教程文本内容
     */
    private void renderTutorialText(GuiGraphics guiGraphics, float scale) {
        if (currentPage >= pages.size()) {
            return;
        }

        PageContent currentPageContent = pages.get(currentPage);
        List<String> currentPageLines = currentPageContent.getLines();

        // 文本起始位置
        int startX = this.x + (int)(150 * scale);
        // The text origin is 150 by 250 book-texture pixels, scaled, plus a fixed 20 px down.
        int startY = this.y + (int)(250 * scale) + 20;

        int lineHeight = this.font.lineHeight + 2; // 行间距

        // 如果是章节第一页，绘制章节标题
        if (currentPageContent.isChapterStart() && !currentPageContent.getChapterTitle().isEmpty()) {
            // Drawn two line heights above the first line, which on a chapter's first page is the
            // bracketed title line.
            int chapterTitleY = startY - lineHeight * 2; // 在页面顶部绘制章节标题

            // 创建带有蓝色样式的章节标题
            MutableComponent chapterComponent = Component.literal("📖 ")
                    .withStyle(ChatFormatting.DARK_BLUE)
                    .append(Component.literal(currentPageContent.getChapterTitle())
                            .withStyle(ChatFormatting.BLUE));

            guiGraphics.drawString(this.font, chapterComponent, startX, chapterTitleY, 0x333333, false);
        }

        // 逐行渲染当前页内容
        for (int i = 0; i < currentPageLines.size(); i++) {
            String line = currentPageLines.get(i);
            // With the vanilla font height of 9, lineHeight is 11, so a full 10-line page is 110
            // px tall.
            int lineY = startY + i * lineHeight;

            // 检查是否为以【】包裹的标题行
            if (line.startsWith("【") && line.endsWith("】")) {
                // 绿色样式显示标题行
                MutableComponent titleComponent = Component.literal(line)
                        .withStyle(ChatFormatting.DARK_GREEN);
                guiGraphics.drawString(this.font, titleComponent, startX, lineY, 0x333333, false);
            }
            else {
                // 普通文本
                guiGraphics.drawString(this.font, Component.literal(line), startX, lineY, 0x333333, false);
            }
        }
    }

    @Override
    public void renderBackground(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // 完全透明背景，不渲染原版背景
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape is handled here so the page is saved before the screen closes.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            saveCurrentPage();
            // Closes the screen directly. Only this Escape path stores the page in lastViewedPage.
            this.minecraft.setScreen(null);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // 让父类处理按钮点击
        boolean handled = super.mouseClicked(mouseX, mouseY, button);

        return handled;
    }

    private void saveCurrentPage() {
        lastViewedPage = currentPage;
    }

    /**
     * 获取当前页的文本行
     */
    public List<String> getCurrentPageContent() {
        // Returns the page's own list, not a copy.
        if (currentPage < pages.size()) {
            return pages.get(currentPage).getLines();
        }
        return new ArrayList<>();
    }

    /**
     * 获取总页数
     */
    public int getTotalPages() {
        return totalPage;
    }

    /**
     * 创建示例章节数据（当前为空列表）
     */
    public static List<TutorialChapter> createSampleChapters() {
        // Returns an empty list, so createWithSampleChapters builds a screen with a single empty
        // page.
        List<TutorialChapter> chapters = new ArrayList<>();

        return chapters;
    }

    /**
     * 使用示例章节创建教程界面
     */
    public static TutorialScreen createWithSampleChapters() {
        return new TutorialScreen(createSampleChapters());
    }
}
