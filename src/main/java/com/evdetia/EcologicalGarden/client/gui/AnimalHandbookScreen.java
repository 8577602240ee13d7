/*
 * Shows a paged in-game handbook with one animal entry per page, drawn over a book texture. The
 * constructor builds a fixed entry list and restores the page from a static field. init fits the
 * book texture into the window and places two page buttons; their handlers move currentPage and
 * refresh which buttons are visible. render draws the book, then the current entry's title,
 * picture, stats, diet and description at offsets given in book-texture pixels times the fit
 * scale, then the widgets and a page counter. Escape copies currentPage into the static field so
 * the next screen opens on the same page.
 */
package com.evdetia.EcologicalGarden.client.gui;

import com.evdetia.EcologicalGarden.client.gui.button.PageButton;
import com.evdetia.EcologicalGarden.common.gui.handbook.AnimalData;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

/**
 * A screen that leaves the game running, draws no default background, and keeps its layout in
 * fields that init sets before any render call.
 */
public class AnimalHandbookScreen extends Screen {
    /**
     * render samples this texture as one BOOK_WIDTH by BOOK_HEIGHT image and stretches it into the
     * scaled book rectangle.
     */
    private static final ResourceLocation BOOK_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/handbook/book.png");
    private static final ResourceLocation NEXT_BUTTON_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/book_next_button.png");
    private static final ResourceLocation PREV_BUTTON_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/book_pre_button.png");

    // 动物贴图资源位置
    private static final ResourceLocation EG_SHEEP_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/egsheep.png");
    /**
     * render samples each animal texture as a full 256 by 256 image and draws it into a square
     * whose side scales with the book.
     */
    private static final ResourceLocation EG_PANDA_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/egpanda.png");
    private static final ResourceLocation PIG_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/pig.png");
    private static final ResourceLocation COW_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/cow.png");
    private static final ResourceLocation TIGER_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/tiger.png");
    private static final ResourceLocation LION_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/lion.png");
    private static final ResourceLocation POLAR_BEAR_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/polar_bear.png");
    private static final ResourceLocation KOALA_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/koala.png");
    private static final ResourceLocation RED_FOX_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/red_fox.png");
    private static final ResourceLocation ALASKAN_MALAMUTE_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/dog.png");
    private static final ResourceLocation ARCTIC_FOX_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/arctic_fox.png");
    private static final ResourceLocation ELEPHANT_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/elephant.png");
    private static final ResourceLocation WOMBAT_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/wombat.png");
    private static final ResourceLocation FENNEC_FOX_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/fennec_fox.png");
    private static final ResourceLocation RACCOON_DOG_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/raccoon_dog.png");
    private static final ResourceLocation CAPYBARA_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/capybara.png");
    private static final ResourceLocation GERBIL_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/gerbil.png");
    private static final ResourceLocation SAND_CAT_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/sand_cat.png");
    private static final ResourceLocation FERRET_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/ferret.png");
    private static final ResourceLocation LOP_EARED_RABBIT_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/lop_eared_rabbit.png");
    private static final ResourceLocation HEDGEHOG_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/hedgehog.png");
    private static final ResourceLocation KEUR_DUCK_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/keur_duck.png");
    private static final ResourceLocation PEACOCK_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/peacock.png");
    private static final ResourceLocation SUGAR_GLIDER_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/sugar_glider.png");
    private static final ResourceLocation GUINEA_PIG_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/guinea_pig.png");
    private static final ResourceLocation PENGUIN_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/penguin.png");
    private static final ResourceLocation RACCOON_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/raccoon.png");
    private static final ResourceLocation SNOW_HARE_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/snow_hare.png");
    private static final ResourceLocation BAMBOO_RAT_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/bamboo_rat.png");
    private static final ResourceLocation MARMOT_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/marmot.png");
    private static final ResourceLocation CHICKEN_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/chicken.png");
    private static final ResourceLocation WOLF_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/wolf.png");
    private static final ResourceLocation DEER_TEXTURE = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/button/entity/deer.png");

    // 属性图标
    private static final ResourceLocation WEIGHT_ICON = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/icons/weight.png");
    /**
     * Both icons are sampled as ICON_SIZE squares; the coin icon marks both the price line and the
     * first diet line.
     */
    private static final ResourceLocation COIN_ICON = ResourceLocation.fromNamespaceAndPath("ecologicalgarden", "textures/gui/icons/coin.png");

    /**
     * Pixel size of the book texture; every layout offset in render and renderAnimalStats (105,
     * 250, 700, 850, 150) is in these pixel units and is multiplied by the fit scale.
     */
    private static final int BOOK_WIDTH = 1642;
    private static final int BOOK_HEIGHT = 2047;
    /**
     * Passed to PageButton with each button texture, while the on-screen bounds are the fixed 18
     * by 10 rectangle chosen in init.
     */
    private static final int BUTTON_WIDTH = 63;
    private static final int BUTTON_HEIGHT = 35;
    /**
     * Serves both as the icon texture's sampled size and, after scaling by scale times 0.8, as the
     * drawn icon size.
     */
    private static final int ICON_SIZE = 16; // 图标大小

    /**
     * Screen-space size and top-left corner of the drawn book, recomputed in init on every open or
     * resize and read by render and renderAnimalStats.
     */
    private int scaledWidth, scaledHeight;
    private int x, y;

    /**
     * Index in this list equals the page number; the button guards keep currentPage between 0 and
     * size minus 1.
     */
    private List<AnimalData> animals;
    private int currentPage = 0;

    /**
     * Static, so it outlives each screen instance; the only write is in saveCurrentPage, which
     * runs when Escape closes the screen.
     */
    private static int lastViewedPage = 0; // 静态变量保存上次查看的页面


    /**
     * Recreated in each init; updateButtonVisibility reads them, so it may only run once init has
     * assigned them.
     */
    private Button nextButton;
    private Button prevButton;

    /**
     * The list is rebuilt in the same order for each new screen, so a page number saved by an
     * earlier screen points at the same animal.
     */
    public AnimalHandbookScreen() {
        super(Component.literal("动物详细图鉴"));
        animals = createAnimalData();
        currentPage = lastViewedPage; // 从上次保存的页面开始
    }

    /**
     * Insertion order is page order: 33 entries, indexes 0 to 32, sheep first and deer last. Each
     * entry gives an id, a display name, a texture, a description, two numbers read back through
     * getWeight and getEconomicValue, and a diet string whose items are separated by Chinese
     * enumeration commas.
     */
    private List<AnimalData> createAnimalData() {
        List<AnimalData> animalList = new ArrayList<>();

        animalList.add(new AnimalData("egsheep", Component.literal("绵羊"), EG_SHEEP_TEXTURE,
                "绵羊是一种温顺的食草动物，以其柔软的羊毛而闻名。它们喜欢群居生活，性格温和，是重要的毛料来源。", 85, 45, "小麦"));

        animalList.add(new AnimalData("egpanda", Component.literal("熊猫"), EG_PANDA_TEXTURE,
                "熊猫是稀有而珍贵的动物，以其黑白相间的毛色和可爱的外表而闻名。大熊猫的栖息面积的缩减和繁殖困难，使得它的数量难以上涨，濒临灭绝。保护大熊猫和栖息地，是我们每个人的责任",
                120, 120, "竹子"));

        animalList.add(new AnimalData("pig", Component.literal("猪"), PIG_TEXTURE,
                "猪是常见的农场动物，繁殖能力强，生长迅速。它们提供丰富的肉类资源，是重要的食物来源。喜欢在泥泞中打滚来保持凉爽。",
                70, 30, "马铃薯"));

        animalList.add(new AnimalData("cow", Component.literal("牛"), COW_TEXTURE,
                "牛是大型食草动物，提供牛奶和牛肉。它们性格温顺，适合在草原上放养。牛群具有很强的社会性。",
                150, 60, "小麦"));

        animalList.add(new AnimalData("tiger", Component.literal("老虎"), TIGER_TEXTURE,
                "老虎是森林中的顶级捕食者，以其强大的力量和威严的外表而闻名。它们擅长隐蔽捕猎，是森林生态系统的关键物种。",
                214, 3424, "赤狐、貉、袋熊、小熊猫、熊猫"));

        animalList.add(new AnimalData("lion", Component.literal("狮子"), LION_TEXTURE,
                "狮子是草原上的王者，以其雄壮的鬃毛和强大的群体狩猎能力而著称。它们是草原食物链的顶级捕食者。",
                167, 2672, "卡皮巴拉、牛、羊、猪、狼、耳廓狐"));

        animalList.add(new AnimalData("polarbear", Component.literal("北极熊"), POLAR_BEAR_TEXTURE,
                "北极熊是雪原环境的霸主，拥有厚厚的白色皮毛。它们主要以海豹为食，是极地生态系统的关键物种。",
                452, 3616, "雪貂、北极狐"));

        animalList.add(new AnimalData("koala", Component.literal("考拉"), KOALA_TEXTURE,
                "考拉是澳大利亚特有的树栖动物，以其可爱的外表和慵懒的生活方式而闻名。它们主要以桉树叶为食。",
                14, 280, "甜浆果"));

        animalList.add(new AnimalData("redfox", Component.literal("赤狐"), RED_FOX_TEXTURE,
                "赤狐是森林中的聪明捕食者，以其火红的皮毛和狡猾的捕猎技巧而闻名。它们适应性强，能在多种环境中生存。",
                14, 238, "刺猬、小浣熊"));

        animalList.add(new AnimalData("alaskanmalamute", Component.literal("狗"), ALASKAN_MALAMUTE_TEXTURE,
                "狗狗是人类的好伙伴，以其萌呆的长相，收获了不少人的喜爱。", 45, 540, "鸡、蜜袋鼯"));

        animalList.add(new AnimalData("arcticfox", Component.literal("北极狐"), ARCTIC_FOX_TEXTURE,
                "北极狐是雪原环境中的小型捕食者，拥有纯白色的冬季皮毛和出色的伪装能力。它们主要以小型啮齿动物为食。",
                9, 333, "雪兔、企鹅、梅花鹿"));

        animalList.add(new AnimalData("elephant", Component.literal("大象"), ELEPHANT_TEXTURE,
                "大象是陆地上最大的哺乳动物，以其巨大的体型和智慧而闻名。它们是森林生态系统的重要成员，具有复杂的社会结构。",
                3721, 3721, "南瓜"));

        animalList.add(new AnimalData("wombat", Component.literal("袋熊"), WOMBAT_TEXTURE,
                "袋熊是澳大利亚特有的有袋类动物，以其圆滚滚的身体和挖掘洞穴的能力而闻名。它们主要以植物为食。",
                40, 1200, "南瓜"));

        animalList.add(new AnimalData("fennecfox", Component.literal("耳廓狐"), FENNEC_FOX_TEXTURE,
                "耳廓狐是沙漠环境中的小型狐狸，以其巨大的耳朵和可爱的外表而闻名。它们适应干旱环境，主要以昆虫和小型动物为食。",
                16, 416, "沙漠沙鼠、豚鼠"));

        animalList.add(new AnimalData("raccoon_dog", Component.literal("貉"), RACCOON_DOG_TEXTURE,
                "貉是森林中的杂食动物，外形类似浣熊但属于犬科。它们性格温和，适应性强，能在多种环境中生存。",
                29, 609, "刺猬、小浣熊"));

        animalList.add(new AnimalData("capybara", Component.literal("卡皮巴拉"), CAPYBARA_TEXTURE,
                "卡皮巴拉是世界上最大的啮齿动物，以其温和的性格和半水生的生活方式而闻名。它们是群居动物。",
                91, 1456, "小麦"));

        animalList.add(new AnimalData("gerbil", Component.literal("沙漠沙鼠"), GERBIL_TEXTURE,
                "沙漠沙鼠是沙漠环境中的小型啮齿动物，以其出色的耐旱能力和挖掘技能而闻名。它们主要以植物种子为食。",
                5, 125, "仙人掌"));

        animalList.add(new AnimalData("sandcat", Component.literal("沙丘猫"), SAND_CAT_TEXTURE,
                "沙丘猫是沙漠环境中的小型猫科动物，以其适应干旱环境的能力和可爱的外表而闻名。它们主要以小型啮齿动物为食。",
                17, 374, "沙漠沙鼠"));

        animalList.add(new AnimalData("ferret", Component.literal("雪貂"), FERRET_TEXTURE,
                "雪貂是雪原环境中的小型捕食者，以其细长的身体和活泼的性格而闻名。它们擅长在雪地中捕猎小型动物。",
                13, 234, "雪兔、企鹅"));

        animalList.add(new AnimalData("lop_eared_rabbit", Component.literal("垂耳兔"), LOP_EARED_RABBIT_TEXTURE,
                "垂耳兔是可爱的家养兔子品种，以其下垂的耳朵和温顺的性格而闻名。它们主要以植物为食，繁殖能力强。",
                8, 256, "胡萝卜"));

        animalList.add(new AnimalData("hedgehog", Component.literal("刺猬"), HEDGEHOG_TEXTURE,
                "刺猬是森林中的小型哺乳动物，以其背部的尖刺和夜行性生活方式而闻名。它们主要以昆虫和小型无脊椎动物为食。",
                16, 368, "甜浆果"));

        animalList.add(new AnimalData("keurduck", Component.literal("柯尔鸭"), KEUR_DUCK_TEXTURE,
                "柯尔鸭是花海环境中的小型水禽，以其美丽的羽毛和优雅的姿态而闻名。它们主要以水生植物和小型昆虫为食。",
                6, 192, "小麦"));

        animalList.add(new AnimalData("peacock", Component.literal("孔雀"), PEACOCK_TEXTURE,
                "孔雀是花海环境中最美丽的鸟类，以其华丽的尾羽和独特的求偶舞蹈而闻名。它们是杂食动物，适应多种环境。",
                8, 640, "甜浆果"));

        animalList.add(new AnimalData("sugarglider", Component.literal("蜜袋鼯"), SUGAR_GLIDER_TEXTURE,
                "蜜袋鼯是森林中的小型有袋类动物，以其滑翔能力和对甜食的喜爱而闻名。它们夜行性，主要以花蜜和昆虫为食。",
                4, 140, "柯尔鸭、垂耳兔"));

        animalList.add(new AnimalData("guineapig", Component.literal("豚鼠"), GUINEA_PIG_TEXTURE,
                "豚鼠是草原环境中的小型啮齿动物，以其温顺的性格和可爱的外表而闻名。它们是群居动物，主要以植物为食。",
                9, 225, "甜菜"));

        animalList.add(new AnimalData("penguin", Component.literal("企鹅"), PENGUIN_TEXTURE,
                "企鹅是雪原环境中的鸟类，以其黑白相间的羽毛和笨拙的行走方式而闻名。它们擅长游泳，主要以鱼类为食。",
                46, 1104, "甜浆果"));

        animalList.add(new AnimalData("raccoon", Component.literal("小浣熊"), RACCOON_TEXTURE,
                "小浣熊是森林中的杂食动物，以其灵巧的前爪和清洗食物的习惯而闻名。它们适应性强，能在城市和野外生存。",
                26, 572, "甜浆果"));

        animalList.add(new AnimalData("snowhare", Component.literal("雪兔"), SNOW_HARE_TEXTURE,
                "雪兔是雪原环境中的兔子，以其纯白色的冬季皮毛和出色的伪装能力而闻名。它们主要以植物为食，繁殖能力强。",
                7, 196, "胡萝卜"));

        animalList.add(new AnimalData("bamboorat", Component.literal("竹鼠"), BAMBOO_RAT_TEXTURE,
                "竹鼠是竹林环境中的大型啮齿动物，以其对竹子的专食性和挖掘能力而闻名。它们是竹林生态系统的重要成员。",
                6, 192, "竹子"));

        animalList.add(new AnimalData("marmot", Component.literal("土拨鼠"), MARMOT_TEXTURE,
                "土拨鼠是草原环境中的大型啮齿动物，以其响亮的叫声和挖掘洞穴的能力而闻名。它们是群居动物，具有复杂的社会结构。",
                14, 364, "甜菜"));

        animalList.add(new AnimalData("chicken", Component.literal("鸡"), CHICKEN_TEXTURE,
                "鸡是常见的家禽，以其产蛋能力和温顺的性格而闻名。它们是杂食动物，适应多种饲养环境。",
                6, 90, "豚鼠、土拨鼠"));

        // The longest diet string, 23 characters, which renderAnimalStats splits into a
        // 13-character line and a 10-character line.
        animalList.add(new AnimalData("wolf", Component.literal("狼"), WOLF_TEXTURE,
                "狼是草原环境中的群体捕食者，以其团队合作和持久的追踪能力而闻名。它们是草原食物链的重要环节。",
                56, 448, "卡皮巴拉、牛、羊、猪、鸡、刺猬、柯尔鸭、沙丘猫"));

        animalList.add(new AnimalData("deer", Component.literal("鹿"), DEER_TEXTURE,
                "鹿是森林环境中的大型食草动物，以其优雅的姿态和分叉的鹿角而闻名。它们是森林生态系统的重要成员。",
                68, 1088, "甜浆果"));

        return animalList;
    }

    /**
     * Layout depends only on width and height, so it is recomputed whenever the screen is
     * initialised again, for example after a window resize.
     */
    @Override
    protected void init() {
        super.init();

        // Leaves a 20-pixel margin on each side. With a 480 by 270 screen, scaleX is 440/1642,
        // about 0.268, and scaleY is 230/2047, about 0.1124.
        float scaleX = (float) (width - 40) / BOOK_WIDTH;
        float scaleY = (float) (height - 40) / BOOK_HEIGHT;
        // Taking the smaller factor keeps the book's aspect ratio and makes the whole page fit. In
        // the example the height wins, so scale is about 0.1124.
        float scale = Math.min(scaleX, scaleY);

        // Continuing the example, scaledWidth is about 184 and scaledHeight about 230, giving x =
        // (480 - 184) / 2 = 148 and y about 20.
        scaledWidth = (int) (BOOK_WIDTH * scale);
        scaledHeight = (int) (BOOK_HEIGHT * scale);
        x = (width - scaledWidth) / 2;
        y = (height - scaledHeight) / 2;

        // The on-screen button size stays at 18 by 10 whatever the book scale.
        int buttonScaledWidth = 18;
        int buttonScaledHeight = 10; // 调整为等比例

        // 按钮位置：下一页在右下角，上一页在左下角
        int nextButtonX = x + scaledWidth - buttonScaledWidth - 20;
        // Places the button's vertical centre 20 pixels above the book's bottom edge. In the
        // example 250 - 20 - 5 gives 225.
        int nextButtonY = y + scaledHeight - 20 - buttonScaledHeight/2;

        // Mirrors the next button: 20 pixels in from the book's left edge, at the same height.
        int prevButtonX = x + 20;
        int prevButtonY = y + scaledHeight - 20 - buttonScaledHeight/2;

        // 创建下一页按钮
        nextButton = PageButton.builder(Component.empty(), button -> {
            // Stops at the last index, so repeated clicks cannot run past the list; the refresh
            // then hides this button on the last page.
            if (currentPage < animals.size() - 1) {
                currentPage++;
                updateButtonVisibility();
            }
        }, NEXT_BUTTON_TEXTURE, BUTTON_WIDTH, BUTTON_HEIGHT)
                .bounds(nextButtonX, nextButtonY, buttonScaledWidth, buttonScaledHeight)
                .build();

        // 创建上一页按钮
        prevButton = PageButton.builder(Component.empty(), button -> {
            // Stops at page 0 and hides this button there through the same refresh.
            if (currentPage > 0) {
                currentPage--;
                updateButtonVisibility();
            }
        }, PREV_BUTTON_TEXTURE, BUTTON_WIDTH, BUTTON_HEIGHT)
                .bounds(prevButtonX, prevButtonY, buttonScaledWidth, buttonScaledHeight)
                .build();

        // Registering them lets super.render draw them and super.mouseClicked send clicks to them.
        addRenderableWidget(nextButton);
        addRenderableWidget(prevButton);

        // Sets visibility for the restored page; for example, opening on page 0 hides the previous
        // button from the start.
        updateButtonVisibility();
    }

    /**
     * Hidden widgets are neither drawn nor clickable. With a single entry both buttons would hide.
     */
    private void updateButtonVisibility() {
        prevButton.visible = currentPage > 0;
        nextButton.visible = currentPage < animals.size() - 1;
    }

    /**
     * Draw order matters: the book goes first, then the page content, then the widgets on top,
     * then the page counter last.
     */
    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // 启用混合模式以支持透明度
        RenderSystem.enableBlend();
        // Blending is on only for the book blit, so the texture's transparent pixels show the
        // world behind.
        RenderSystem.defaultBlendFunc();

        // Maps the whole source texture, region 0,0 to BOOK_WIDTH by BOOK_HEIGHT, onto the
        // scaledWidth by scaledHeight rectangle at x, y.
        guiGraphics.blit(BOOK_TEXTURE, x, y, scaledWidth, scaledHeight, 0, 0, BOOK_WIDTH, BOOK_HEIGHT, BOOK_WIDTH, BOOK_HEIGHT);

        RenderSystem.disableBlend();

        // With an empty list nothing after the book is drawn, including the buttons and the page
        // counter.
        if (currentPage < animals.size()) {
            AnimalData currentAnimal = animals.get(currentPage);

            // Same formula as init on the current width and height, so these offsets line up with
            // scaledWidth and scaledHeight.
            float scale = Math.min((float) (width - 40) / BOOK_WIDTH, (float) (height - 40) / BOOK_HEIGHT);

            // 标题
            int nameX = x + scaledWidth / 2;
            // Title sits at texture row 105. At scale 0.1124 that is (int) 11.8 = 11 pixels below
            // y.
            int nameY = y + (int)(105 * scale); // 原始图片坐标105，缩放后位置
            // copy() styles a new component, so the name stored in the entry keeps its own style;
            // gold stars frame the bold white name.
            MutableComponent nameComponent = Component.literal("✦ ")
                    .withStyle(ChatFormatting.GOLD)
                    .append(currentAnimal.getDisplayName().copy().withStyle(ChatFormatting.BOLD, ChatFormatting.WHITE))
                    .append(Component.literal(" ✦").withStyle(ChatFormatting.GOLD));
            guiGraphics.drawCenteredString(font, nameComponent, nameX, nameY, 0xFFFFFF);

            // ========== 生物贴图 ==========
            int animalImageWidth = (int)(400 * scale);
            // A square 400 texture pixels wide. At scale 0.1124 that is 44 screen pixels.
            int animalImageHeight = (int)(400 * scale);
            // Centres the picture horizontally inside the book.
            int animalImageX = x + (scaledWidth - animalImageWidth) / 2; // 水平居中
            int animalImageY = y + (int)(250 * scale); // 原始图片坐标250

            RenderSystem.setShaderTexture(0, currentAnimal.getEntityTexture());
            // Samples the full 256 by 256 texture into the scaled square, so any animal picture
            // fills the same box.
            guiGraphics.blit(
                    currentAnimal.getEntityTexture(),
                    animalImageX, animalImageY,
                    animalImageWidth, animalImageHeight, // 使用缩放后的尺寸
                    0, 0,
                    256, 256,
                    256, 256
            );

            // 基本信息（页面左侧区域）
            int statsY = y + (int)(700 * scale); // 左侧区域起始Y坐标
            // Stats start at texture row 700 and share the left margin of 150 texture pixels with
            // the description.
            renderAnimalStats(guiGraphics, currentAnimal, statsY, scale);

            // 动物介绍
            int descX = x + (int)(150 * scale); // 左侧边距
            // The description starts below texture row 850, one text line plus 15 pixels lower.
            int descY = y + (int)(850 * scale) + font.lineHeight + 15;
            int descWidth = scaledWidth - (int)(300 * scale);
            // Wrapping is done by character count, 16 per line, in dark grey; see
            // renderWrappedText.
            renderWrappedText(guiGraphics, currentAnimal.getDescription(), descX, descY, 100, 0x333333);

            // Drawn after the page content so the page buttons appear on top of it.
            super.render(guiGraphics, mouseX, mouseY, partialTicks);

            // 页码
            String pageInfo = "第 " + (currentPage + 1) + " 页 / 共 " + animals.size() + " 个动物";
            // The counter is placed 50 screen pixels above the book's bottom, not a scaled offset.
            // On index 0 it reports page 1 of 33.
            int pageInfoX = x + scaledWidth / 2;
            int pageInfoY = y + scaledHeight - 50;
            guiGraphics.drawCenteredString(font, pageInfo, pageInfoX, pageInfoY, 0x666666);
        }
    }

    /**
     * Splits on newlines, then cuts each paragraph into 16-character chunks counted in UTF-16
     * units, so each common Chinese character counts as one. An empty paragraph adds no line. For
     * example, a 40-character paragraph gives lines of 16, 16 and 8, spaced font.lineHeight plus 2
     * apart. The x and y parameters hide the fields of the same name.
     */
    private void renderWrappedText(GuiGraphics guiGraphics, String text, int x, int y, int maxWidth, int color) {
        // 按段落分割文本
        String[] paragraphs = text.split("\n");
        List<String> lines = new ArrayList<>();

        for (String paragraph : paragraphs) {
            // 对每个段落按每16个字符换行
            int paragraphLength = paragraph.length();
            for (int i = 0; i < paragraphLength; i += 16) {
                int endIndex = Math.min(i + 16, paragraphLength);
                String line = paragraph.substring(i, endIndex);
                lines.add(line);
            }
        }

        // 渲染所有行
        for (int i = 0; i < lines.size(); i++) {
            guiGraphics.drawString(font, Component.literal(lines.get(i)), x, y + i * (font.lineHeight + 2), color, false);
        }
    }

    /**
     * Lays out three stats from startY: weight text on the first row; price text also on the first
     * row but 60 pixels further right, with its coin icon at the start of the second row; and the
     * diet from the second row down.
     */
    private void renderAnimalStats(GuiGraphics guiGraphics, AnimalData animal, int startY, float scale) {
        int baseX = x + (int)(150 * scale);
        // Icons are drawn at 80 percent of the scaled ICON_SIZE. At scale 0.5 that is (int) 6.4 =
        // 6 pixels, and textOffset becomes 11.
        int iconSize = (int)(ICON_SIZE * scale * 0.8); // 稍微缩小的图标
        int textOffset = iconSize + 5; // 图标和文本的间距

        // 第一行：重量和经济价值
        int lineHeight = font.lineHeight + 8;
        // Rows are font.lineHeight plus 8 apart.
        int currentY = startY;

        // 重量（带图标）
        renderStatWithIcon(guiGraphics, WEIGHT_ICON,
                baseX, currentY,
                iconSize,
                Component.literal("重量: " + animal.getWeight() + " kg").withStyle(ChatFormatting.GRAY), baseX + textOffset, currentY);

        // 经济价值（带图标）
        currentY += lineHeight;
        // Subtracting lineHeight puts the price text back on the startY row while its icon goes
        // one row lower.
        renderStatWithIcon(guiGraphics, COIN_ICON,
                baseX, currentY,
                iconSize,
                Component.literal("价格: " + animal.getEconomicValue() + " 金币").withStyle(ChatFormatting.GREEN), baseX + textOffset + 60, currentY - lineHeight);

        // 饮食（使用换行渲染，每13个字符一行）
        String[] paragraphs = animal.getFood().split("\n");
        // Filled from the whole diet string without splitting on newlines.
        List<String> lines = new ArrayList<>();

        String foodText = animal.getFood();
        int foodLength = foodText.length();
        // Chunks of 13 characters. The wolf's 23-character diet gives indexes 0 to 12 and 13 to
        // 22, so two lines.
        for (int i = 0; i < foodLength; i += 13) {
            int endIndex = Math.min(i + 13, foodLength);
            String line = foodText.substring(i, endIndex);
            lines.add(line);
        }
        // The diet starts one row below the weight line.
        currentY = startY + lineHeight;
        for (int i = 0; i < lines.size(); i++) {
            // 第一行正常显示，后续行缩进处理
            String displayText;
            // Only the first chunk gets the diet label; later chunks get six leading spaces so
            // they sit roughly under the text after the label.
            if (i == 0) {
                displayText = "捕食: " + lines.get(i);
            } else {
                displayText = "      " + lines.get(i);
            }
            if (i == 0) {
                // The first diet line gets the coin icon, and its text is raised 3 pixels.
                renderStatWithIcon(guiGraphics, COIN_ICON,
                        baseX, currentY,
                        iconSize,
                        Component.literal( displayText).withStyle(ChatFormatting.BLUE), baseX + textOffset, currentY - 3);
            }
            else {
                displayText = "      " + lines.get(i);
                // Line i goes i times (font.lineHeight + 2) below the first diet line, also raised
                // 3 pixels; no icon is drawn for these lines.
                guiGraphics.drawString(font, Component.literal(displayText).withStyle(ChatFormatting.BLUE),
                        baseX + textOffset, currentY -3 + i * (font.lineHeight + 2),
                        0x333333, false);
            }
        }
    }

    /**
     * Draws the icon as the full ICON_SIZE texture squeezed into a size by size square at x, y.
     * The text gets its own textX and textY, so callers can put it on a different row from the
     * icon.
     */
    private void renderStatWithIcon(GuiGraphics guiGraphics, ResourceLocation icon, int x, int y,
                                    int size, Component text, int textX, int textY) {
        // 渲染图标
        RenderSystem.setShaderTexture(0, icon);
        guiGraphics.blit(icon,
                x, y,
                size, size,
                0, 0,
                ICON_SIZE, ICON_SIZE,
                ICON_SIZE, ICON_SIZE);

        // 渲染文本
        guiGraphics.drawString(font, text, textX, textY, 0x333333, false);
    }

    /**
     * The empty body skips the default dimmed background, so the world stays visible around the
     * book.
     */
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
    }

    /**
     * Returning false keeps a single-player game running while the handbook is open.
     */
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape is handled before super.keyPressed so the page is saved first; setScreen(null)
        // closes the screen, and returning true marks the key as consumed.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // 保存当前页面并关闭GUI
            saveCurrentPage();
            minecraft.setScreen(null);
            return true;
        }
        // Every other key gets the default Screen handling.
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Delegates to Screen, which passes the click to registered widgets such as the page
        // buttons.
        boolean handled = super.mouseClicked(mouseX, mouseY, button);
        return handled;
    }

    /**
     * Remembers the page in the static field so the next handbook screen opens on it.
     */
    private void saveCurrentPage() {
        // 保存当前页面，下次打开时从这里开始
        lastViewedPage = currentPage;
    }
}
