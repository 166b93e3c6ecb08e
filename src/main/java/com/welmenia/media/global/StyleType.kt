/*
 * Defines the integer style codes the server uses for column components, grouped into nested
 * objects by component kind. Each kind has its own object, so the same number means different
 * things per object: 2 is RIGHT_IMAGE_LEFT_TEXT in List, HORIZONTAL in Video, TEXT in TopMessage,
 * COLUMN_2 in KingKong and RADIO in ChannelChildType. Codes are distinct within each object, but
 * not every range is continuous: List has no 6, and HotVideo lists its codes out of numeric order.
 * As const vals the numbers are inlined at each use.
 */
package com.welmenia.media.global

/*
* 栏目组件件服务端风格类型定义
* */
object StyleType {

    /** 文本列表 */
    object List {
        /** 左图右文 */
        const val LEFT_IMAGE_RIGHT_TEXT = 1
        /** 右图左文 */
        const val RIGHT_IMAGE_LEFT_TEXT = 2
        /** 下图上文 */
        const val BOTTOM_IMAGE_TOP_TEXT = 3
        /** 上图下文 */
        const val TOP_IMAGE_BOTTOM_TEXT = 4
        /** 图片 */
        const val IMAGE = 5
        /** 文字 */
        const val TEXT = 7
        /** 专题 */
        const val TOPIC = 8
        /** 水平视频 **/
        const val VIDEO_HORIZONTAL = 9
        /** 头条 */
        const val HEADLINES = 10
        /** 文字在图内 */
        const val TEXT_INSIDE_IMAGE = 11
        /** 上文下视 */
        const val TOP_TEXT_BOTTOM_VIDEO = 12
        /** 上视下文 */
        const val TOP_VIDEO_BOTTOM_TEXT = 13
        /** 报道 */
        const val REPORT = 14
        /** 社交 */
        const val SOCIAL = 15
    }

    /** 服务端视频风格类型 */
    object Video {
        /** 宫格视频 */
        const val GRID = 1
        /** 水平视频（横屏) */
        const val HORIZONTAL = 2
        /** 瀑布视频 */
        const val STAGGERED = 3
        /** 课程 */
        const val COURSE = 4
    }

    /** 顶部栏目展示风格 */
    object TopMessage {
        /** 图标加文字 */
        const val ICON_TEXT = 1
        /** 仅文字 */
        const val TEXT = 2
    }

    /** 金刚区栏目类型 */
    object KingKong {
        /** 金刚区两列 */
        const val COLUMN_2 = 2
        /** 金刚区三列 */
        const val COLUMN_3 = 3
        /** 金刚区四列 */
        const val COLUMN_4 = 4
        /** 金刚区五列 */
        const val COLUMN_5 = 5
    }

    /** 频道下二级类型 */
    object ChannelChildType {
        /** 二级栏目（电视台） */
        const val TV = 1
        /** 二级栏目（电台） */
        const val RADIO = 2
    }

    /** 腰封在tab下样式 */
    object WaistSeal {
        /** 低高 */
        const val LOW_STYLE = 1
        /** 中高 */
        const val MIDDLE_STYLE = 2
        /** 高 */
        const val HIGH_STYLE = 3
        /** 超高 */
        const val SUPER_HIGH_STYLE = 4
    }

    /** 高频视频栏目样式类型*/
    object HotVideo {
        /** 大图带标题在下、横向 */
        const val BIG_IMAGE_HORIZONTAL_TEXT_BOTTOM = 2
        /** 大图标题在图内、横向 */
        const val BIG_IMAGE_HORIZONTAL_TEXT_INSIDE = 6
        /** 大图纵向、标题在图片下 */
        const val BIG_IMAGE_VERTICAL_TEXT_BOTTOM = 1
        /** 大图标题在图内、纵向 */
        const val BIG_IMAGE_VERTICAL_TEXT_INSIDE = 5
        /** 小图横向 */
        const val SMALL_IMAGE_HORIZONTAL = 3
        /** 小图纵向 */
        const val SMALL_IMAGE_VERTICAL = 4
    }

    /** banner 样式 */
    object Banner {
        /**
         * Banner codes run from 1 to 4 with no gap, and DEFAULT takes code 1.
         */
        const val DEFAULT = 1
        /** 卡片 */
        const val CARD = 2
        /**
         * Codes 3 and 4 follow CARD, so a further banner style needs a code other than 1 to 4 to
         * stay distinct.
         */
        const val ZOOM_OUT_SLIDE = 3
        const val CUBE_OUT = 4
    }

    /**滚动信息样式 */
    object MarqueeUIType {
        /**纯文本*/
        const val TEXT_ONLY = 2
        /**文字+类型icon*/
        const val TEXT_WITH_IMAGE = 1
        /**文字+右侧图片*/
        const val TEXT_WITH_H_IMAGE = 3
    }

    /**滚动信息滚动方式 */
    object MarqueeScrollType {
        /**文字滚动*/
        const val TEXT_SCROLL = 1
        /**图文滚动*/
        const val TEXT_IMAGE_SCROLL = 2
    }
}
