// Stand-in for the app's back-end servers: POST {apiHost}/algorithm/ziweijingsuan/renjiguanxi, the
// relationship match (HePanResultBean) built from both people's Ziwei charts (iztro, via ziwei.js):
// their 命宫 stars, 五行局, birth-year branches and the palace that the relation reads.
'use strict';
const { json, fail } = require('./http');
const z = require('./ziwei');
const { branchRelation } = require('./fortune');

const RELATIONS = {
  0: ['恋人', '夫妻'], 1: ['夫妻', '夫妻'], 2: ['亲子', '父母'], 8: ['朋友', '交友'],
};
const EL = '木火土金水';

function elementText(a, b, nameA, nameB) {
  const x = EL.indexOf(a);
  const y = EL.indexOf(b);
  if (x === y) return [`两人同属${a}局，想法相近，容易产生共鸣。`, 6];
  if ((x + 1) % 5 === y) return [`${nameA}的${a}生${nameB}的${b}，${nameA}在关系中多付出与照顾。`, 8];
  if ((y + 1) % 5 === x) return [`${nameB}的${b}生${nameA}的${a}，${nameB}在关系中多付出与照顾。`, 8];
  if ((x + 2) % 5 === y) return [`${nameA}的${a}克${nameB}的${b}，${nameA}较强势，宜多体谅对方。`, -6];
  return [`${nameB}的${b}克${nameA}的${a}，${nameB}较强势，宜多体谅对方。`, -6];
}

function personality(person, label) {
  const a = person.a;
  const i = z.palaceByName(a, '命宫');
  const p = a.palaces[i];
  const traits = p.majorStars.map((s) => `${s.name}${z.MAIN[s.name][0]}`).join('，') || `命宫${z.mainText(person, i)}，个性随环境调整`;
  const extra = p.minorStars.map((s) => z.MINOR[s.name]).slice(0, 2).join('；');
  return `${label}命宫在${a.palaces[i].earthlyBranch}，${z.mainText(person, i)}：${traits}。` +
    `${a.fiveElementsClass}，${z.ELEMENT_TEXT[a.fiveElementsClass[0]]}。${extra ? extra + '。' : ''}`;
}

function register(route) {
  route('POST', '/algorithm/ziweijingsuan/renjiguanxi', (r) => {
    const p = r.params;
    const b1 = z.parseBirthday(p.birthday);
    const b2 = z.parseBirthday(p.its_birthday);
    const genders = ['male', 'female'];
    if (!b1 || !b2 || !genders.includes(p.gender) || !genders.includes(p.its_gender)) fail(400, 'birthday or gender is invalid');
    const rel = RELATIONS[p.relation] || RELATIONS[0];
    const nameA = p.name || '你';
    const nameB = p.its_name || '对方';
    const A = z.natal(b1, p.gender, nameA);
    const B = z.natal(b2, p.its_gender, nameB);
    const [elText, elPts] = elementText(A.a.fiveElementsClass[0], B.a.fiveElementsClass[0], nameA, nameB);
    const yA = A.lunar.getYearZhi();
    const yB = B.lunar.getYearZhi();
    const [yRel, yPts] = branchRelation(yA, yB);
    const zodiacText = yRel
      ? `${nameA}属${A.a.zodiac}，${nameB}属${B.a.zodiac}，年支${yA}${yB}${yRel}，${yPts > 0 ? '彼此投缘，容易互相扶持' : '相处中容易有摩擦，需要多些耐心'}。`
      : `${nameA}属${A.a.zodiac}，${nameB}属${B.a.zodiac}，年支${yA}${yB}无刑冲合害，关系平和。`;
    const palaceLine = (person, label) => {
      const i = z.palaceByName(person.a, rel[1]);
      return `${label}的${rel[1] === '交友' ? '交友宫' : rel[1] + '宫'}${z.mainText(person, i)}，评分${z.score(person, i, {})}分，` +
        `在这段关系中表现${z.scoreWord(z.score(person, i, {}))}。`;
    };
    const base = (z.score(A, z.palaceByName(A.a, rel[1]), {}) + z.score(B, z.palaceByName(B.a, rel[1]), {})) / 2;
    const total = Math.max(40, Math.min(98, Math.round(base + elPts + yPts / 2)));
    const data = {
      geXingTeDian: {
        title: '个性特点',
        dec: [
          { title: `${nameA}的个性`, dec: personality(A, nameA) },
          { title: `${nameB}的个性`, dec: personality(B, nameB) },
        ],
      },
      huDongFenXi: {
        title: `${rel[0]}互动分析`,
        dec: [
          { title: '五行相处', dec: [elText] },
          { title: '生肖缘分', dec: [zodiacText] },
          { title: `${rel[1] === '交友' ? '交友宫' : rel[1] + '宫'}对照`, dec: [palaceLine(A, nameA), palaceLine(B, nameB)] },
          {
            title: '契合度',
            dec: [`两人作为${rel[0]}的契合度为${total}分，${total >= 80 ? '默契十足，相处融洽' : total >= 65 ? '大体和谐，偶有分歧' : '差异较多，需要用心经营'}。`],
          },
        ],
      },
    };
    return json({ ret: 0, msg: 'ok', subCode: '', subMsg: '', data });
  });
}

module.exports = { register };
