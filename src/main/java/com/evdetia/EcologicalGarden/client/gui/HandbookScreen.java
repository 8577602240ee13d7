/*
 * Shows a paged, picture-based creature handbook. Each of the six pages draws one background image
 * fitted to the screen, then lays clickable creature buttons over it; their textures, sizes,
 * relative positions and scales come from parallel per-page tables. init computes the fitted page
 * rectangle (x, y, scaledWidth, scaledHeight), which updateCreatureButtons and render then read,
 * so it must run first. The previous and next arrows change currentPage, rebuild the creature
 * buttons and hide whichever arrow would leave the page range. The last page viewed is kept in a
 * static field so a new handbook reopens on it, but only Escape and an unclaimed left click store
 * it.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.client.gui.button.CreatureButton;
import com.evdetia.EcologicalGarden.client.gui.button.PageButton;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

public class HandbookScreen extends Screen {

    /**
     * Namespace for every texture ResourceLocation below; textures resolve under the asset folder
     * of this namespace, so it has to match that folder's name.
     */
    private static final String MODID = "ecologicalgarden";

    // 页面纹理数组
    private static final ResourceLocation[] PAGE_TEXTURES = {
            ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/handbook/grassland.png"), // 草原
            ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/handbook/bamboo_forest.png"), // 竹林
            ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/handbook/forest.png"), // 森林
            ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/handbook/snowfield.png"), // 雪地
            ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/handbook/desert.png"), // 沙漠
            ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/handbook/sea_of_flowers.png") // 花海
    };

    // 按钮纹理
    private static final ResourceLocation NEXT_BUTTON_TEXTURE =
            ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/handbook/next.png");
    /**
     * Both arrow textures go to PageButton.builder with BUTTON_WIDTH and BUTTON_HEIGHT as their
     * dimensions, while the arrow's on-screen size is those values times the page fit scale.
     */
    private static final ResourceLocation PREV_BUTTON_TEXTURE =
            ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/handbook/prev.png");

    // 生物按钮纹理
    private static final ResourceLocation[][] CREATURE_TEXTURES = {
            // 页面0: 草原
            {
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/sheep.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/cow.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/chicken.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/pig.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/capybara.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/wolf.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/dog.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/lion.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/marmot.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/guinea_pig.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/beetroot.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/wheat.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/carrot.png")
            },
            // 页面1: 竹林
            {
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/panda.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/bamboo_rat.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/bamboo.png")
            },
            // 页面2: 森林
            {
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/koala.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/hedgehog.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/sweet_berries.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/raccoon_dog.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/red_fox.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/raccoon.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/tiger.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/wombat.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/elephant.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/carved_pumpkin.png")
            },
            // 页面3: 雪地
            {
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/carrot.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/sweet_berries.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/snow_hare.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/penguin.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/ferret.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/arctic_fox.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/polar_bear.png")
            },
            // 页面4: 沙漠
            {
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/gerbil.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/sand_cat.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/fennec_fox.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/cactus_side.png")
            },
            // 页面5: 花海
            {
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/sweet_berries.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/deer.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/peacock.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/carrot.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/wheat.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/lop_eared_rabbit.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/keur_duck.png"),
                    ResourceLocation.fromNamespaceAndPath(MODID, "textures/gui/button/entity/sugar_glider.png")
            }
    };

    // 生物按钮尺寸
    private static final int[][] CREATURE_WIDTHS = {
            // 页面0: 草原
            {342, 530, 249, 487, 234, 384, 230, 464, 166, 228, 16, 16, 16},
            // 页面1: 竹林
            {307, 163, 16},
            // 页面2: 森林
            {156, 216, 16, 232, 361, 272, 250, 225, 465, 16},
            // 页面3: 雪地
            {16, 16, 236, 249, 229, 230, 703},
            // 页面4: 沙漠
            {220, 246, 264, 16},
            // 页面5: 花海
            {16, 228, 580, 16, 16, 245, 267, 178},
    };

    /**
     * CREATURE_TEXTURES, CREATURE_WIDTHS, CREATURE_HEIGHTS, CREATURE_POSITIONS and CREATURE_SCALES
     * are read in parallel, first by page and then by creature index. Every row must therefore
     * match the length of its texture row (13, 3, 10, 7, 4 and 8 entries for pages 0 to 5), or
     * updateCreatureButtons throws ArrayIndexOutOfBoundsException. Each outer array also needs one
     * row per PAGE_TEXTURES entry. Width and height go to CreatureButton.builder unchanged, and
     * times the scale they give the button size, e.g. 342 by 359 at 0.1 becomes 34 by 35.
     */
    private static final int[][] CREATURE_HEIGHTS = {
            // 页面0: 草原
            {359, 599, 310, 385, 259, 329, 237, 506, 230, 209, 16, 16, 16},
            // 页面1: 竹林
            {277, 230, 16},
            // 页面2: 森林
            {244, 213, 16, 245, 387, 280, 259, 260, 458, 16},
            // 页面3: 雪地
            {16, 16, 304, 359, 257, 306, 490},
            // 页面4: 沙漠
            {209, 277, 295, 16},
            // 页面5: 花海
            {16, 395, 562, 16, 16, 242, 351, 256},
    };

    // 生物按钮位置（相对于原始页面尺寸的比例）
    private static final float[][][] CREATURE_POSITIONS = {
            // 页面0: 草原
            {
                    {0.2f, 0.67f}, {0.12f, 0.4f}, {0.57f, 0.63f}, {0.45f, 0.05f},
                    {0.22f, 0.08f}, {0.65f, 0.15f}, {0.41f, 0.77f}, {0.39f, 0.34f},
                    {0.7f, 0.73f}, {0.71f, 0.5f}, {0.83f, 0.67f}, {0.29f, 0.58f},
                    {0.37f, 0.07f}
            },
            // 页面1: 竹林
            {
                    {0.6f, 0.3f},  // 熊猫
                    {0.2f, 0.3f},  // 竹鼠
                    {0.4f, 0.6f}   // 竹子
            },
            // 页面2: 森林
            {
                    {0.13f, 0.46f}, {0.27f, 0.21f}, {0.29f, 0.55f}, {0.4f, 0.08f},
                    {0.4f, 0.45f}, {0.33f, 0.68f}, {0.58f, 0.08f}, {0.53f, 0.53f},
                    {0.72f, 0.38f}, {0.65f, 0.75f}
            },
            // 页面3: 雪地
            {
                    {0.15f, 0.2f}, {0.15f, 0.6f}, {0.35f, 0.2f}, {0.35f, 0.6f},
                    {0.55f, 0.2f}, {0.55f, 0.6f}, {0.7f, 0.4f}
            },
            // 页面4: 沙漠
            {
                    {0.25f, 0.2f}, {0.45f, 0.5f}, {0.65f, 0.2f}, {0.25f, 0.5f}
            },
            // 页面5: 花海
            {
                    {0.12f, 0.67f}, {0.19f, 0.12f}, {0.22f, 0.53f}, {0.44f, 0.22f},
                    {0.45f, 0.67f}, {0.56f, 0.11f}, {0.59f, 0.62f}, {0.76f, 0.37f}
            }
    };

    // 生物按钮缩放比例
    private static final float[][] CREATURE_SCALES = {
            // 页面0: 草原
            {0.1f, 0.07f, 0.12f, 0.1f, 0.15f, 0.11f, 0.15f, 0.09f, 0.15f, 0.15f, 1f, 1f, 1f},
            // 页面1: 竹林
            {0.18f, 0.18f, 2f},
            // 页面2: 森林
            {0.15f, 0.12f, 1.2f, 0.15f, 0.12f, 0.15f, 0.2f, 0.2f, 0.2f, 1f},
            // 页面3: 雪地
            {2f, 2f, 0.15f, 0.14f, 0.15f, 0.15f, 0.1f},
            // 页面4: 沙漠
            {0.2f, 0.15f, 0.15f, 1.7f},
            // 页面5: 花海
            {1.2f, 0.14f, 0.1f, 1.2f, 1.2f, 0.15f, 0.15f, 0.2f}
    };

    /**
     * Reference size of the page images. The page is drawn by fitting this size to the screen, and
     * the CREATURE_POSITIONS fractions are applied to the fitted size, so a fraction lands on the
     * same spot of the image at any window size.
     */
    private static final int PAGE_WIDTH = 2711;
    private static final int PAGE_HEIGHT = 1411;
    /**
     * Native size of the arrow images; on screen it is multiplied by the same fit scale as the
     * page, so the arrows shrink and grow with it.
     */
    private static final int BUTTON_WIDTH = 141;
    private static final int BUTTON_HEIGHT = 79;

    /**
     * Fitted page rectangle set in init: the page is drawn at x, y with size scaledWidth by
     * scaledHeight, and the arrows and creature buttons are placed relative to it.
     */
    private int scaledWidth;
    private int scaledHeight;
    private int x;
    private int y;
    /**
     * Index into PAGE_TEXTURES and into each per-page table; the arrow handlers keep it between 0
     * and PAGE_TEXTURES.length - 1.
     */
    private int currentPage = 0;
    /**
     * Static, so it is shared by every HandbookScreen and outlives each one. It is assigned only
     * from currentPage in saveCurrentPage and read in the constructor, so it always holds an index
     * that was in range.
     */
    private static int lastViewedPage = 0;
    /**
     * Holds only the current page's creature widgets, kept apart so updateCreatureButtons can
     * remove exactly these before adding the next page's.
     */
    private List<Button> creatureButtons;
    private Button nextButton;
    private Button prevButton;

    /**
     * Only restores the page index; layout and widgets wait for init, which runs once the screen
     * has a size.
     */
    public HandbookScreen() {
        super(Component.literal("生态图鉴"));
        this.currentPage = lastViewedPage;
    }

    @Override
    protected void init() {
        super.init();

        // Subtracting 40 leaves a 20-pixel margin on each side, and taking the smaller ratio keeps
        // the aspect ratio while fitting the whole page. On a 960 by 540 screen, scaleX ≈ 0.339
        // and scaleY ≈ 0.354, so scale ≈ 0.339 and the page becomes about 920 by 478.
        float scaleX = (this.width - 40) / (float) PAGE_WIDTH;
        float scaleY = (this.height - 40) / (float) PAGE_HEIGHT;
        float scale = Math.min(scaleX, scaleY);

        scaledWidth = (int)(PAGE_WIDTH * scale);
        scaledHeight = (int)(PAGE_HEIGHT * scale);

        // Centres the page; continuing the example, x ≈ 20 and y ≈ 31.
        this.x = (this.width - scaledWidth) / 2;
        this.y = (this.height - scaledHeight) / 2;

        // Arrows follow the page scale, e.g. 141 by 79 at 0.339 becomes 47 by 26 after truncation.
        int buttonScaledWidth = (int)(BUTTON_WIDTH * scale);
        int buttonScaledHeight = (int)(BUTTON_HEIGHT * scale);

        // The next arrow sits 10 pixels inside the page's right edge, centred vertically on the
        // page; the previous arrow mirrors this at the left edge.
        int nextButtonX = x + scaledWidth - buttonScaledWidth - 10;
        int nextButtonY = y + (scaledHeight - buttonScaledHeight) / 2;

        int prevButtonX = x + 10;
        int prevButtonY = y + (scaledHeight - buttonScaledHeight) / 2;

        // The range check repeats the visibility rule, so the index cannot pass the last page. The
        // creature buttons are rebuilt before the visibility update, and both read the new
        // currentPage.
        nextButton = PageButton.builder(Component.empty(), button -> {
                    if (currentPage < PAGE_TEXTURES.length - 1) {
                        currentPage++;
                        updateCreatureButtons();
                        updateButtonVisibility();
                    }
                }, NEXT_BUTTON_TEXTURE, BUTTON_WIDTH, BUTTON_HEIGHT)
                .bounds(nextButtonX, nextButtonY, buttonScaledWidth, buttonScaledHeight)
                .build();

        // Same steps for going back, stopping at page 0.
        prevButton = PageButton.builder(Component.empty(), button -> {
                    if (currentPage > 0) {
                        currentPage--;
                        updateCreatureButtons();
                        updateButtonVisibility();
                    }
                }, PREV_BUTTON_TEXTURE, BUTTON_WIDTH, BUTTON_HEIGHT)
                .bounds(prevButtonX, prevButtonY, buttonScaledWidth, buttonScaledHeight)
                .build();

        // The list has to exist before updateCreatureButtons, whose first step removes the list's
        // entries from the screen.
        creatureButtons = new ArrayList<>();
        updateCreatureButtons(); // 初始化当前页面的生物按钮

        addRenderableWidget(nextButton);
        addRenderableWidget(prevButton);

        // Runs last because it writes to both arrow fields assigned above; on page 0 the previous
        // arrow starts hidden.
        updateButtonVisibility();
    }

    /**
     * Replaces the creature widgets with those of currentPage: it removes and forgets the old
     * ones, then builds one CreatureButton per texture entry. It relies on init having created
     * creatureButtons and set the page rectangle.
     */
    private void updateCreatureButtons() {
        creatureButtons.forEach(this::removeWidget);
        creatureButtons.clear();

        ResourceLocation[] pageCreatureTextures = CREATURE_TEXTURES[currentPage];
        int[] pageCreatureWidths = CREATURE_WIDTHS[currentPage];
        int[] pageCreatureHeights = CREATURE_HEIGHTS[currentPage];

        // A page with no textures ends with no creature buttons, because the old ones are already
        // removed by this point.
        if (pageCreatureTextures.length == 0) {
            return;
        }

        float scaleX = (this.width - 40) / (float) PAGE_WIDTH;
        float scaleY = (this.height - 40) / (float) PAGE_HEIGHT;
        float scale = Math.min(scaleX, scaleY);

        for (int i = 0; i < pageCreatureTextures.length; i++) {
            // Copied into an effectively final local so the click lambda captures this iteration's
            // index.
            int finalI = i;
            ResourceLocation creatureTexture = pageCreatureTextures[i];
            int creatureWidth = pageCreatureWidths[i];
            int creatureHeight = pageCreatureHeights[i];

            float creatureScale = CREATURE_SCALES[currentPage][i];

            // Size comes only from the image size times CREATURE_SCALES, not from the page fit
            // scale. Buttons therefore keep their pixel size when the window changes, while their
            // positions follow the page. The cast truncates, e.g. 359 × 0.1 = 35.9 becomes 35.
            int creatureButtonWidth = (int)(creatureWidth * creatureScale);
            int creatureButtonHeight = (int)(creatureHeight * creatureScale);

            float[] position = CREATURE_POSITIONS[currentPage][i];
            float posX = position[0];
            float posY = position[1];

            // Fractions are of the fitted page and mark the button's top-left corner. E.g. {0.2,
            // 0.67} on a 920 by 478 page at (20, 31) gives 20 + 184 = 204 and 31 + 320 = 351.
            int creatureButtonX = x + (int)(scaledWidth * posX);
            int creatureButtonY = y + (int)(scaledHeight * posY);

            // A click only prints the 1-based page number and creature number to standard output.
            Button creatureButton = CreatureButton.builder(Component.empty(), button -> {
                        System.out.println("点击了第" + (currentPage + 1) + "页的第" + (finalI + 1) + "个动物按钮");
                    }, creatureTexture, creatureWidth, creatureHeight)
                    .bounds(creatureButtonX, creatureButtonY, creatureButtonWidth, creatureButtonHeight)
                    .build();

            // Kept in the list as well as added to the screen so the next rebuild can remove it.
            creatureButtons.add(creatureButton);
            addRenderableWidget(creatureButton);
        }
    }

    /**
     * Hides the arrow that would leave the page range; the handlers' own range checks still guard
     * the index.
     */
    private void updateButtonVisibility() {
        prevButton.visible = currentPage > 0;
        nextButton.visible = currentPage < PAGE_TEXTURES.length - 1;
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // 启用混合以支持透明度
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        ResourceLocation currentPageTexture = PAGE_TEXTURES[currentPage];

        // Draws the whole PAGE_WIDTH by PAGE_HEIGHT source region into the fitted rectangle.
        // Because the texture-size arguments equal that region, the full image is scaled down to
        // scaledWidth by scaledHeight.
        guiGraphics.blit(
                currentPageTexture,
                x, y, scaledWidth, scaledHeight,
                0.0f, 0.0f,
                PAGE_WIDTH, PAGE_HEIGHT,
                PAGE_WIDTH, PAGE_HEIGHT
        );

        // Blending is switched off again before the text and widgets are drawn, so it does not
        // carry over into them.
        RenderSystem.disableBlend();

        // Title and page counter are centred on the screen, 20 and 5 pixels above the page's top
        // edge; on page 3 the counter reads 第 3 / 6 页.
        String pageInfo = "第 " + (currentPage + 1) + " / " + PAGE_TEXTURES.length + " 页";
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, this.y - 20, 0xFFFFFF);
        guiGraphics.drawCenteredString(this.font, pageInfo, this.width / 2, this.y - 5, 0xFFFFFF);


        // Widgets render after the page image, so the arrows and creature buttons appear on top of
        // it.
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
    }


    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // 不绘制默认背景
    }

    /**
     * Draws a visible button's texture, enlarged by 10% about its centre while hovered. The pose
     * is moved to the enlarged top-left corner and then scaled, so a blit at 0,0 with the button's
     * own size covers the enlarged area. E.g. a 47 by 26 arrow grows to 51 by 28 and shifts 2 left
     * and 1 up.
     */
    private void renderCustomButton(GuiGraphics guiGraphics, Button button, ResourceLocation texture,
                                    int mouseX, int mouseY) {
        if (button.visible) {
            RenderSystem.setShaderTexture(0, texture);
            boolean isHovered = button.isMouseOver(mouseX, mouseY);
            // 悬停时放大
            float scale = isHovered ? 1.1f : 1.0f;

            int centerX = button.getX() + button.getWidth() / 2;
            int centerY = button.getY() + button.getHeight() / 2;
            int scaledWidth = (int)(button.getWidth() * scale);
            int scaledHeight = (int)(button.getHeight() * scale);
            int drawX = centerX - scaledWidth / 2;
            int drawY = centerY - scaledHeight / 2;

            // pushPose and popPose bracket the translate and scale so they do not affect anything
            // drawn afterwards.
            guiGraphics.pose().pushPose();
            guiGraphics.pose().translate(drawX, drawY, 0.0f);
            guiGraphics.pose().scale(scale, scale, 1.0f);
            guiGraphics.blit(
                    texture,
                    0, 0, button.getWidth(), button.getHeight(),
                    0.0f, 0.0f,
                    BUTTON_WIDTH, BUTTON_HEIGHT,
                    BUTTON_WIDTH, BUTTON_HEIGHT
            );
            guiGraphics.pose().popPose();
        }
    }

    /**
     * Returning false means opening the handbook does not pause a single-player game.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Closing here on Escape saves the page first, which the default close path would not do.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            saveCurrentPage();
            this.minecraft.setScreen(null);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // super returns true when a child widget, such as an arrow or a creature button, took the
        // click. Only an unclaimed left click closes the handbook, so clicking anywhere off the
        // buttons, including on the page image, closes it.
        boolean handled = super.mouseClicked(mouseX, mouseY, button);
        if (!handled && button == 0) { // 0 = 左键
            saveCurrentPage();
            this.minecraft.setScreen(null);
            return true;
        }
        return handled;
    }

    /**
     * Copies this instance's page into the shared static, which the constructor reads on the next
     * open.
     */
    private void saveCurrentPage() {
        lastViewedPage = currentPage;
    }
}
